package com.prilaria.manager.office.reader.filedocument.setup;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;

public class FlurryInitializer {
    private static final String key;

    static {
        // XOR-decoded at class load
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 127;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 55;
                    break;
                case 5:
                    mask = 27;
                    break;
                default:
                    mask = 122;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        key = new String(chars).intern();
    }

    public static void initFlurry(Context context) {
        try {
            new FlurryAgent.Builder().build(context, key);
            FlurryConfig flurryConfig = FlurryConfig.getInstance();
            flurryConfig.registerListener(new ConfigFetchCallback(context, flurryConfig));
            flurryConfig.fetchConfig();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
