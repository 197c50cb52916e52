package com.prilaria.manager.office.reader.filedocument.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {

    private String url;
    private Context context;
    private BitmapCallback callback;

    public ImageDownloadTask(Context context, String url, BitmapCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    /*
     * Gets the file from the URL
     * and converts it to a Bitmap.
     */
    private Bitmap downloadBitmap(String url) {

        Bitmap bitmap = null;
        InputStream inputStream = null;
        BufferedOutputStream out = null;

        try {

            URL uri = new URL(url);
            URLConnection urlConnection = uri.openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);

            inputStream = urlConnection.getInputStream();

            //The ByteArrayOutputStream class implements an output stream in which the data
            // is written into a byte array.
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

            //temporary holder for byte array elements
            out = new BufferedOutputStream(dataStream);
            int data;
            byte[] buffer = new byte[512];
            while ((data = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, data);
            }
            out.flush();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            byte[] bytes = dataStream.toByteArray();

            //bitmap decoder class used to convert data into bitmap
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        } catch (MalformedURLException urlEx) {
            urlEx.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {

            //finally close the open streams
            try {
                if(RemoteConfig.disabled || inputStream!=null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                    }
                }
                if(RemoteConfig.disabled || out!=null)
                    out.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(Void... args) {
        return downloadBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        callback.onBitmapReady(bitmap);
    }
}
