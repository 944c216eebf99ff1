package lorrono;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one string per key, each in a record store of that name, so it survives a restart.
 */
public class rms_counter {

    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            // Nothing stored yet reads as the empty string.
            String value = store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
            store.closeRecordStore();
            return value;
        } catch (RecordStoreException e) {
            System.out.println("Exception in reading " + key + " " + e);
            return "";
        }
    }

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println("Exception in writing " + key + " " + e);
        }
    }
}
