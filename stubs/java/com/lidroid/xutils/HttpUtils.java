/* Stand-in for xUtils 2 (com.lidroid.xutils, not served): downloads a file through OkHttp on a background thread. */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    /**
     * autoResume: go on from the bytes already in target (Range request);
     * autoRename: save under the file name the server gives in Content-Disposition, if any.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
            final boolean autoRename, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>();
        // Every callback, from onStart to onSuccess or onFailure, runs on this new thread, unlike
        // xUtils 2, which delivers RequestCallBack calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
                File file = new File(target);
                try {
                    file = download(url, file, autoResume, autoRename, callBack, handler);
                } catch (HttpException e) {
                    if (!handler.isCancelled()) callBack.onFailure(e, e.getMessage());
                    return;
                } catch (IOException e) {
                    if (!handler.isCancelled()) callBack.onFailure(new HttpException(e), e.getMessage());
                    return;
                }
                if (!handler.isCancelled()) callBack.onSuccess(new ResponseInfo<File>(file));
            }
        }).start();
        return handler;
    }

    private File download(String url, File file, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callBack, HttpHandler<File> handler) throws IOException, HttpException {
        long current = autoResume && file.isFile() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (current > 0) request.header("Range", "bytes=" + current + "-");
        Response response = CLIENT.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new HttpException(response.code() + " " + response.message());
        }
        if (response.code() != 206) current = 0;
        long length = response.body().contentLength();
        long total = length < 0 ? -1 : current + length;
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file, current > 0);
        try {
            byte[] buffer = new byte[8192];
            int n;
            callBack.onLoading(total, current, false);
            while (!handler.isCancelled() && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                callBack.onLoading(total, current, false);
            }
        } finally {
            out.close();
            in.close();
        }
        String disposition = response.header("Content-Disposition");
        Matcher name = disposition == null ? null : FILENAME.matcher(disposition);
        if (autoRename && name != null && name.find()) {
            File renamed = new File(file.getParentFile(), new File(name.group(1)).getName());
            if (file.renameTo(renamed)) return renamed;
        }
        return file;
    }
}
