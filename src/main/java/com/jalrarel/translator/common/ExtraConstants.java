/*
 * Shared string keys and default values used across the app. The only use shown is
 * NOTIFY_DATABASE_DID_CHANGE, the action of the local broadcast that ATDatabaseChangeListener
 * sends on every database change. Going by their names, the rest pair broadcast actions with the
 * extras keys that travel with them, and preference keys with their default values. Senders,
 * receivers and stored data match these only by exact text. If a value is edited, anything sent or
 * saved under the old text is no longer found.
 */
package com.jalrarel.translator.common;

public class ExtraConstants {
    public static final String SECOND_ACTION = "SECOND_ACTION";
    public static final String THIRD_ACTION = "THIRD_ACTION";
    public static final String FIRST_ACTION = "FIRST_ACTION";
    public static final String FILE_LIST = "FILE_LIST";
    public static final String FOLDER_MODEL = "FOLDER_MODEL";
    public static final String IS_TRACK_LANG = "IS_TRACK_LANG";
    public static final String IS_TRACK_3ACTIONS = "IS_TRACK_3ACTIONS";
    public static final String TIME_START = "time_start";
    public static final String NOTIFY_DATABASE_DID_CHANGE = "NOTIFY_DATABASE_DID_CHANGE";
    public static final String NOTIFY_LEFT_MENU_CLOSED = "NOTIFY_LEFT_MENU_CLOSED";
    public static final String NOTIFY_LEFT_MENU_OPENED = "NOTIFY_LEFT_MENU_OPENED";
    public static final String EXTRAS_LEFT_MENU_OPENED = "EXTRAS_LEFT_MENU_OPENED";
    public static final String NOTIFY_KEYBOARD_CHANGE = "NOTIFY_KEYBOARD_CHANGE";
    public static final String EXTRAS_KEYBOARD_HEIGHT = "EXTRAS_KEYBOARD_HEIGHT";
    public static final String NOTIFY_REQUEST_RECORD_PERMISSIONS = "NOTIFY_REQUEST_RECORD_PERMISSIONS";
    public static final String PREFS_LANGUAGE = "LANGUAGE";
    public static final String PREFS_LANGUAGE_DEFAULT = "VN";
    public static final String PREFS_IS_FIRST_TIME_LAUNCH = "FirstTimeLaunch";
    public static final boolean PREFS_IS_FIRST_TIME_LAUNCH_DEFAULT_VALUE = true;
    public static final String PREFS_INITIALIZE_VERSION_CODE = "InitializeVersionCode";
    public static final String PREFS_INITIALIZE_DATE = "InitializeDate";
    public static final String PREFS_INITIALIZE_DATE_DEFAULT_VALUE = "";
    public static final String PREFS_COUNTDOWN_TRANSLATE_TEXT = "COUNTDOWN_TRANSLATE_TEXT";
    public static final String PREFS_COUNTDOWN_TRANSLATE_CAMERA = "COUNTDOWN_TRANSLATE_CAMERA";
    public static final String PREFS_COUNTDOWN_TRANSLATE_CONVERSATION = "COUNTDOWN_TRANSLATE_CONVERSATION";
    public static final String PREFS_COUNTDOWN_TRANSLATE_DATE = "COUNTDOWN_TRANSLATE_DATE";
    public static final String PREFS_NO_ADS_FIRST_12HOURS_INITIALZATION = "NoAdsFirst12HoursInit";
}
