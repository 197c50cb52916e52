package com.prilaria.manager.office.reader.filedocument;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prilaria.manager.office.reader.filedocument.async.AppUtils2;
import com.prilaria.manager.office.reader.filedocument.async.Logger;

public class readOffline
        extends Service {
    private static final String key;

    static {
        // XOR-decoded at class load
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 44;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 42;
                    break;
                case 4:
                    mask = 68;
                    break;
                case 5:
                    mask = 86;
                    break;
                default:
                    mask = 27;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        key = new String(chars).intern();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Logger.getInstance().log(key);
            AppUtils2.start(this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
