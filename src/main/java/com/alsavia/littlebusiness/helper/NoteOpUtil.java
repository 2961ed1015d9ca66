/*
 * Sends house-note changes across the app through the default EventBus. postNoteChange packs the
 * action name and the flag, id and description into an EventBusJsonObject under keys derived from
 * "change_house_note". A subscriber passes each object it receives to dispatchNoteChange. That
 * method checks the action and unpacks the same keys into the receiver.
 */
package com.alsavia.littlebusiness.helper;

import com.alsavia.nonui.model.EventBusJsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 房源备注更新
 * <p>
 * 通过 EventBus 同步房源备注的更新
 */
public class NoteOpUtil {

    public static void dispatchNoteChange(EventBusJsonObject eventBusJsonObject, OnNoteChangeReceiver receiver) {
        if (eventBusJsonObject == null || receiver == null) {
            return;
        }
        // Holds the event object's monitor while reading it, so callers handling the same posted
        // object read it one at a time.
        synchronized (eventBusJsonObject) {
            String action = EventBusJsonObject.parseKKAction(eventBusJsonObject);
            // Events with any other action are ignored, so every subscriber can pass all objects
            // through here.
            if (CC_EVENT_HOUSE_NOTE_CHANGE.equals(action)) {
                boolean flag = eventBusJsonObject.getJsonObject().get(CC_HOUSE_NOTE_FIELD_OP).getAsBoolean();
                String id = eventBusJsonObject.getJsonObject().get(CC_HOUSE_NOTE_FIELD_ID).getAsString();
                // A JSON null description reaches the receiver as Java null.
                String desc = eventBusJsonObject.getJsonObject().get(CC_HOUSE_NOTE_FIELD_DESC).isJsonNull() ? null : eventBusJsonObject.getJsonObject().get(CC_HOUSE_NOTE_FIELD_DESC).getAsString();
                receiver.onNoteChanged(flag, id, desc);
            }
        }
    }

    public static void postNoteChange(boolean flag, String id, String desc) {
        EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
        // The action goes under "eventbus_key", which parseKKAction reads back in
        // dispatchNoteChange.
        eventBusJsonObject.addData(CC_EVENT_BUS_KEY_FIELD, CC_EVENT_HOUSE_NOTE_CHANGE);
        eventBusJsonObject.addData(CC_HOUSE_NOTE_FIELD_OP, flag);
        eventBusJsonObject.addData(CC_HOUSE_NOTE_FIELD_ID, id);
        eventBusJsonObject.addData(CC_HOUSE_NOTE_FIELD_DESC, desc);
        EventBus.getDefault().post(eventBusJsonObject);
    }

    /**
     * 监听房源备注更新
     */
    public interface OnNoteChangeReceiver {

        void onNoteChanged(boolean flag, String houseId, String desc);
    }

    private static final String CC_EVENT_BUS_KEY_FIELD = "eventbus_key";
    private static final String CC_EVENT_HOUSE_NOTE_CHANGE = "change_house_note";
    /**
     * The field keys are "change_house_note_flag", "change_house_note_id" and
     * "change_house_note_content"; the sender and the reader share these constants.
     */
    private static final String CC_HOUSE_NOTE_FIELD_OP = CC_EVENT_HOUSE_NOTE_CHANGE + "_flag";
    private static final String CC_HOUSE_NOTE_FIELD_ID = CC_EVENT_HOUSE_NOTE_CHANGE + "_id";
    private static final String CC_HOUSE_NOTE_FIELD_DESC = CC_EVENT_HOUSE_NOTE_CHANGE + "_content";

}
