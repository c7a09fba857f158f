package ru.renlavan.weardevice.sony.smartwatch.notes;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
