/*
 * Sends GET or POST requests through OkHttpUtils and reports each outcome to an APICallBack as a
 * string. apiCall first checks connectivity with isOpenNet. When offline it shows a toast and
 * posts apiOnFailure to the main looper. Otherwise it fills a builder kept on the instance and
 * executes it with a MyStringCallback that forwards the body or the error message. Instances come
 * only from newInstance, which also stores the newest one in a static field.
 */
package com.milanix.httputils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class NetWorkUtils {
    /**GET请求*/
    public static final int API_GET = 3030;
    /**POST请求*/
    public static final int API_POST = 5050;
    /**
     * Used both for the connectivity check and for the offline toast, and kept for the life of the
     * instance.
     */
    private Context context;
    //LinkedHashMap该数据结构有长度的限制，添加数据超出的部分会删除最老的数据
    LruCache<String, Bitmap> lruCache = null;
    /**
     * Each builder is created on the first GET or POST call respectively and reused by later calls
     * on the same instance; only the url is set anew each time.
     */
    private GetBuilder get_builder;
    private PostFormBuilder post_builder;
    /**
     * Overwritten by every newInstance call, so it points at the most recently created instance.
     */
    public static NetWorkUtils netWorkUtils = null;

	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private NetWorkUtils(Context context){
		this.context = context;
	}
	
	public static NetWorkUtils newInstance(Context context){
		netWorkUtils = new NetWorkUtils(context);
		return netWorkUtils;
	}

    /**
     * api请求调用方法
     * @param url 请求的网络连接
     * @param type 请求的类型，包含get和post
     * @param param_map 要传递的参数
     * @param file_map 上传文件列表
     * @param apiCallBack 成功与失败回调
     */
	public void apiCall(String url, int type, Map<String, String> param_map, Map<String, File> file_map, APICallBack apiCallBack){
        if (isOpenNet(this.context)) {
            // A type other than API_GET or API_POST matches no case, so no request is sent and
            // neither callback fires.
            switch (type){
                case API_GET:
                    if (get_builder == null) {
                        get_builder = OkHttpUtils.get();
                    }
                    get_builder.url(url);
                    // A null or empty map adds no parameters; the same check guards the file map
                    // below.
                    if (param_map != null && param_map.size() > 0) {
                        get_builder.params(param_map);
                    }
                    get_builder.build().execute(new MyStringCallback(apiCallBack));
                    break;
                case API_POST:
                    if (post_builder == null) {
                        post_builder = OkHttpUtils.post();
                    }
                    post_builder.url(url);
                    if (param_map != null && param_map.size() > 0) {
                        post_builder.params(param_map);
                    }
                    if (file_map != null && file_map.size() > 0) {
                        for (Map.Entry<String, File> file : file_map.entrySet()) {
                            // Every file goes under the same form field name, with the map key as
                            // its file name, e.g. an entry a.jpg→f is sent as field mFile with
                            // filename a.jpg.
                            post_builder.addFile("mFile", file.getKey(), file.getValue());
                        }
                    }
                    post_builder.build().execute(new MyStringCallback(apiCallBack));
                    break;
            }
        }else{
            // Toast.makeText throws on a thread without a Looper; catching it here lets the
            // failure callback below still be posted.
            try {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                e.printStackTrace();
            }
            //无网络也回调失败, 调用方才能停止刷新和加载
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread because it is posted to the main looper, whatever
                    // thread apiCall was made on.
                    apiCallBack.apiOnFailure("网络异常");
                }
            });
        }
    }
	
	/**
     * 检测网络是否打开
     */
    public static boolean isOpenNet(Context context){
        ConnectivityManager con=(ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        
        boolean available    = false;  
        
        NetworkInfo info = con.getActiveNetworkInfo();   
        // getActiveNetworkInfo yields null when there is no default network, which counts as
        // closed; otherwise the network's own availability flag decides.
        if(info != null){ 
            available    = info.isAvailable(); 
        }else{
        	available = false;
        }
        
        return available;

    }
    
    /**
     * 结果回调接口;
     */
    private class MyStringCallback extends StringCallback{
        /**
         * The caller's callback; each request gets its own wrapper, so concurrent calls do not
         * share it.
         */
        APICallBack callBack;

        public MyStringCallback(APICallBack callBack){
            this.callBack = callBack;
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("ywx", "失败的返回数据=" + e.getMessage());
            // Passes the exception message, which can be null, as the failure text.
            callBack.apiOnFailure(e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("ywx", "返回数据=" + response);
            // The raw response body is handed on unparsed; any parsing is up to the caller.
            callBack.apiOnSuccess(response);
        }
    }

}
