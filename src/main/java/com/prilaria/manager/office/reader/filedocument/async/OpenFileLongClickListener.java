package com.prilaria.manager.office.reader.filedocument.async;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.flurry.sdk.ko;

final class OpenFileLongClickListener implements View.OnLongClickListener {

    private static final String lookupKey;

    final Context context;
    final Intent intent;
    final RelativeLayout layout;
    final Object data;

    // XOR-decodes the stored string
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ keyAt(i % 7));
            i++;
        } while (i < chars.length);
        lookupKey = new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position) {
            case 0:
                return 36;
            case 1:
                return 106;
            case 2:
                return 34;
            case 3:
                return 85;
            case 4:
                return 87;
            case 5:
                return 36;
            default:
                return 66;
        }
    }

    OpenFileLongClickListener(Context context, Intent intent, RelativeLayout layout, Object data) {
        this.context = context;
        this.intent = intent;
        this.layout = layout;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View view) {

        Logger.getInstance().log(lookupKey);
        if (!AppUtils2.opened) {
            AppUtils2.opened = true;
            AppUtils2.openDocument(this.context, this.intent, this.layout, this.data);
            return true;
        }
        if (data == null) {
            return true;
        }

        try {
            ko.e(layout, data);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance(context).report(e);
        }

        return true;
    }
}
