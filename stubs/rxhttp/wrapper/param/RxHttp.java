// Stand-in for RxHttp's RxHttp (not served here): builds one OkHttp request and hands its result back as an Observable.
// The real RxHttp class is generated into the app at build time and resolves relative URLs against the app's
// default domain; that domain is AppConfig.serverUrl, so this stand-in reads it (at call time).
package rxhttp.wrapper.param;

import com.dranelix.base.AppConfig;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET (params as query) or form POST (params as form body); the call runs on the io scheduler.
 */
public final class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String url;
    private final boolean post;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, true);
    }

    public static RxHttp get(String url) {
        return new RxHttp(url, false);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Emits the response body parsed by Gson into type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                return GSON.fromJson(response.body().charStream(), type);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Writes the response body to path (making its folders) and emits path. */
    public Observable<String> asDownload(String path) {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                ResponseBody body = response.body();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
                return path;
            }
        }).subscribeOn(Schedulers.io());
    }

    private Response execute() throws IOException {
        HttpUrl full = HttpUrl.parse(url);
        if (full == null) {
            full = HttpUrl.get(AppConfig.serverUrl).resolve(url);
            if (full == null) throw new IOException("Bad url: " + url);
        }
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), String.valueOf(e.getValue()));
            builder.url(full).post(form.build());
        } else {
            HttpUrl.Builder query = full.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            builder.url(query.build());
        }
        Response response = CLIENT.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + full);
        }
        return response;
    }
}
