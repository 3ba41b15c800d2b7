/*
 * Checks that an HTTPS request can reach a server. On creation it starts a background task that
 * sends a GET to testUrl with a CertificateHttpClient configured by an SslConfig. The task then
 * shows the response body, or the exception message, in a text view on the main thread.
 */
package com.galrodor.pelbefen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrodor.net.CertificateHttpClient;
import com.galrodor.net.SslConfig;
import com.galrodor.pelbefen.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 验证https请求是否可成功访问服务器信息。
 */
public class TestHttpsActivity extends BaseActivity {

    // The system property pelbefen.httpsTestUrl points the test at another server.
    final String testUrl = System.getProperty("pelbefen.httpsTestUrl", "https://www.service.example/");

    TextView resultText;

    /**
     * Raw AsyncTask, so values pass as Object and are cast. The String[] given to execute arrives
     * as the params array, which is why the cast in doInBackground succeeds.
     */
    private class FetchTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return fetchInBackground((String[]) params);
        }
        @Override
        protected void onPostExecute(Object s) {
            // onPostExecute runs on the main thread, so setting the text view here is allowed.
            showResult((String) s);
        }

        protected String fetchInBackground(String... params) {
            LogUtil.info("info"," doInBackground( )  url ="+params[0]);
            return fetchContent(params[0]);
        }

        protected void showResult(String result){
            // result is null when the server answers with a status other than 200, so the log
            // guards trim().
            LogUtil.info("info"," onPostExecute( )  result ="+(result == null ? null : result.trim()));
            resultText.setText(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_https);
        resultText = (TextView) findViewById(R.id.test_https_result);
        new FetchTask().execute(new String[] { testUrl });
    }

    /**
     * Runs on the background thread. A 200 response returns the body decoded as UTF-8, any other
     * status returns null, and an exception returns its message instead.
     */
    private String fetchContent(String url) {
        String nowResult = null;
        CertificateHttpClient client = new CertificateHttpClient();
        SslConfig mCer = new SslConfig(getApplicationContext(),"tjj.cer", (byte) 2);
        client.setSslConfig(mCer);
        HttpGet httpget = new HttpGet(url);
        try {
            HttpResponse response = client.execute(httpget);
            if (response.getStatusLine().getStatusCode() == 200) {
                nowResult = EntityUtils.toString(response.getEntity(), "utf-8");
            }
        } catch (Exception e) {
            nowResult = e.getMessage();
        }
        return nowResult;
    }

    @Override
    protected void initCallback() {

    }

    @Override
    public void onClick(View v) {

    }
}
