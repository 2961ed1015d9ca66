/*
 * Passes a note change between components through the default EventBus. postNoteChange packs a
 * delete flag, an id and a content value under the "change_house_note" key. receiveNoteChange
 * checks that key and hands the three values back to a callback. Both sides rely on the same field
 * names.
 */
package com.android.app.eventbusobject;

import com.alsavia.nonui.model.EventBusJsonObject;
import org.greenrobot.eventbus.EventBus;

public class NoteOpUtil {
    public static void postNoteChange(boolean del, String id, String maxAltTime) {
        EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
        eventBusJsonObject.addData("eventbus_key", "change_house_note");
        eventBusJsonObject.addData("change_house_note_flag", del);
        eventBusJsonObject.addData("change_house_note_id", id);
        eventBusJsonObject.addData("change_house_note_content", maxAltTime);
        EventBus.getDefault().post(eventBusJsonObject);
    }

    public interface OnNoteChangeReceiver {
        void noteChange(boolean flag, String id, String maxAltTime);
    }

    public static void receiveNoteChange(EventBusJsonObject eventBusJsonObject,OnNoteChangeReceiver onNoteChangeReceiver) {
        if (eventBusJsonObject == null || onNoteChangeReceiver == null) {
            return;
        }
        // Holds the event object's lock while reading its fields. Events with any other key are
        // ignored, and a missing field in a matching event throws to the caller.
        synchronized (eventBusJsonObject) {
            if ("change_house_note".equals(eventBusJsonObject.getJsonObject().get("eventbus_key").getAsString())) {
                boolean delete = eventBusJsonObject.getJsonObject().get("change_house_note_flag").getAsBoolean();
                String id = eventBusJsonObject.getJsonObject().get("change_house_note_id").getAsString();
                // A JSON null content value reaches the callback as null instead of being read as
                // a string.
                String maxAltTime = eventBusJsonObject.getJsonObject().get("change_house_note_content").isJsonNull() ? null : eventBusJsonObject.getJsonObject().get("change_house_note_content").getAsString();
                onNoteChangeReceiver.noteChange(delete, id, maxAltTime);
            }
        }
    }
}
