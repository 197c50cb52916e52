package com.prilaria.manager.office.reader.filedocument.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.prilaria.manager.office.reader.filedocument.model.DocumentInfo2;

class DocumentLoadTask extends AsyncTask<String, Void, DocumentInfo2> {
    private ConfigCallback callback;

    private Context context;

  
    final RemoteConfig owner;

    /**
     * @param callback receives the loaded config on the main thread
     * @param context  the context through which calls can be made
     */
    DocumentLoadTask(RemoteConfig owner, ConfigCallback callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected DocumentInfo2 doInBackground(String... strings) {
        return owner.loadConfigWith(strings[0], context);
    }

    @Override
    protected void onPostExecute(DocumentInfo2 documentInfo) {

        // Save the configuration
        owner.config = documentInfo;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()->{

            callback.onConfigLoaded(documentInfo);
        });
        super.onPostExecute(documentInfo);
    }
}
