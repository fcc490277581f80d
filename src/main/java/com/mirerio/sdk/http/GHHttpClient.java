/*
 * Sends blocking HTTP GET requests with retries through Apache HttpClient. httpGet logs its
 * arguments and delegates to _get without a save file. _get reuses one client and one request for
 * up to retryTimes attempts: it either reads the body into a string, streams it to a file, or only
 * executes the request. After the loop it shuts down the client's connection manager. The result
 * is the body text on success, an empty string when no body was read, and null when no attempt
 * succeeded.
 */
package com.mirerio.sdk.http;

import com.mirerio.sdk.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GHHttpClient {
    
    public File file;
    
    //if return null, failed.
    public static String httpGet(String url, boolean isNeedResponse, int retryTimes, int retrySleepTime){
    	Logger.i("httpGet: retryTimes: "+retryTimes + " retrySleepTime : "+retrySleepTime);
        return _get(url, isNeedResponse, retryTimes, retrySleepTime, null);
    }
    
    static String _get(String url, boolean isNeedResponse, int retryTimes, int retrySleepTime, File responseSaveFile){
        HttpClient httpclient = new DefaultHttpClient();
        
        HttpGet request = new HttpGet(url);
        InputStream instream = null;
        StringBuilder sb = new StringBuilder();
        
        boolean successed = false;
        // With retryTimes of 0 or less the loop never runs, and the method returns null without
        // sending a request.
        for(int i=1; i<=retryTimes; i++){
            Logger.v( "connecting :(" + retryTimes + ")" + url);
            // Discards text from a failed earlier attempt so the retried body is not appended to a
            // partial one.
            sb.setLength(0);
            
            try {
                if(isNeedResponse){
                    HttpResponse response = httpclient.execute(request);
                    HttpEntity entity = response.getEntity();
                    instream = entity.getContent();
                    if(responseSaveFile!=null){
                        FileOutputStream fos = new FileOutputStream(responseSaveFile);
                        try {
                            byte[] buffer = new byte[1024];
                            for(;;) {
                                int ch = instream.read(buffer);
                                if(ch == -1){
                                    break;
                                }
                                fos.write(buffer, 0, ch);
                            }
                        } finally {
                            fos.close();
                        }
                    }else{
                        String line = null;
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream), 8192);
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line endings, so each line gets one newline back;
                            // CRLF bodies come out with LF, and non-empty text always ends in a
                            // newline.
                            sb.append(line + "\n");
                        }
                    }
                }else{
                    // Success here means execute returned without an exception; the status code
                    // plays no part in any branch.
                    httpclient.execute(request);    
                }
                successed = true;
                break;
            } catch (ClientProtocolException e) {
                Logger.e("ClientProtocolExceptoin:" + e.getMessage());
            } catch (IOException e) {
                Logger.e("IOExceptoin:" + e.getMessage());
            } finally {
                // wait before the next attempt, and release this attempt's stream
                if( (i < retryTimes) && !successed){
                    // Sleeps only between attempts, never after the last: with retryTimes 3 and
                    // retrySleepTime 500 ms, three failures wait 1000 ms in total.
                    try {
                        Thread.sleep(retrySleepTime);
                    } catch (InterruptedException e) {
                    }
                }
                if(instream != null){
                    try {
                        instream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        httpclient.getConnectionManager().shutdown();
        return successed ? sb.toString() : null; 
    }
}
