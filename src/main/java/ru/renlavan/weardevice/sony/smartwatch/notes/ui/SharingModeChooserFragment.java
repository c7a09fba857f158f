/*
 * A dialog that shares one stored reminder through the system share chooser; the reminder is
 * chosen by the id set through setReminderId. One option sends only the reminder's text. The other
 * serializes the reminder to JSON with Gson, wraps it between META_INFO markers, URL-encodes it
 * and appends it to an http link built from a scheme string resource. Both options load the
 * reminder by id at click time and pass the resulting string to share.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.net.URLEncoder;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;

public class SharingModeChooserFragment extends DialogFragment {
    /**
     * Read at click time by both listeners and passed straight to
     * ReminderDataHelper.getReminderForId, so it must be set before an option is chosen.
     */
    private String reminderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated against the container for layout parameters but not attached, because
        // DialogFragment places the returned view in its dialog.
        View inflater_view = inflater.inflate(R.layout.sharing_choser_dialog, container, false);

        LinearLayout as_text = (LinearLayout) inflater_view.findViewById(R.id.view_sharing_choser_dialog_as_text);
        LinearLayout as_text_with_meta = (LinearLayout) inflater_view.findViewById(R.id.view_sharing_choser_dialog_as_text_with_meta);
        getDialog().setTitle(getActivity().getString(R.string.menu_sharing_dialog_title));

        as_text.setOnClickListener(new TextShareClickListener());
        as_text_with_meta.setOnClickListener(new MetaShareClickListener());
        return inflater_view;
    }

    /**
     * Wraps the text in a plain-text ACTION_SEND intent, lets the user pick a target through a
     * chooser titled from resources, and dismisses the dialog right after starting it.
     */
    private void share(String text) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, text);
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, getResources().getText(R.string.send_to)));
        dismiss();
    }


    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    class TextShareClickListener implements View.OnClickListener {
        private final SharingModeChooserFragment fragment = SharingModeChooserFragment.this;

        @Override
        public void onClick(View v) {
            ReminderDataHelper.Reminder reminder = ReminderDataHelper.getReminderForId(fragment.getActivity().getApplicationContext(), fragment.reminderId);
            fragment.share(reminder.getText());
        }
    }

    class MetaShareClickListener implements View.OnClickListener {
        private final SharingModeChooserFragment fragment = SharingModeChooserFragment.this;

        @Override
        public void onClick(View v) {
            ReminderDataHelper.Reminder reminder = ReminderDataHelper.getReminderForId(fragment.getActivity().getApplicationContext(), fragment.reminderId);
            Gson gson = new Gson();
            // Builds the form META_INFO:json:META_INFO, so the serialized reminder sits between
            // two copies of the marker, separated from each by a colon.
            StringBuilder template = new StringBuilder();
            template.append(ReminderDataHelper.META_INFO);
            template.append(":");
            template.append(gson.toJson(reminder, ReminderDataHelper.Reminder.class));
            template.append(":");
            template.append(ReminderDataHelper.META_INFO);
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("http://");
            urlBuilder.append(fragment.getActivity().getString(R.string.dailyhelper_scheme));
            urlBuilder.append("/data/");
            // The one-argument URLEncoder.encode uses the platform default charset and form
            // encoding, so spaces become plus signs and colons, braces and quotes become percent
            // escapes.
            urlBuilder.append(URLEncoder.encode(template.toString()));
            fragment.share(urlBuilder.toString());

        }
    }
}
