/*
 * Shows a web page inside the app, or in login-check mode starts OAUTH and opens the mobile site.
 * In normal mode the URL comes from the starting intent's data, and BrowserWebViewClient and
 * BrowserChromeClient call back into the activity, posting loading tasks to its handler. The
 * loading flag stays true until the first page finishes and showPage swaps the loading view for
 * the WebView. Cookie sync starts at creation and is then driven by the pause and resume
 * callbacks.
 */
package com.belrelia.video.voca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.utils.ProgressDialog2;

public class WebBorwserActivity extends Activity {

	WebView webView;
	View loadingView;
	/**
	 * Progress dialog shown on navigation after the first page; BrowserWebViewClient dismisses it
	 * when a page finishes.
	 */
	public ProgressDialog2 loadingDialog; 
    private TextView loadingTextView;
    private String loadingMessage;
    private boolean loginCheck;
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	final Activity activity = this;
	/**
	 * Starting URL; links that begin with it load in place inside the WebView.
	 */
	String url;
	/**
	 * True from onCreate until the first page finishes; while it is true, navigation shows no
	 * extra progress dialog.
	 */
	boolean loading;
	/**
	 * Created in onCreate, so tasks posted by the WebView clients run on the main thread.
	 */
	Handler handler;
	Context context;
    private View.OnClickListener clickListener = new MobileSiteClickListener(this);
	
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        handler = new Handler();
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        loadingMessage = intent.getStringExtra("LOADING_TEXT");
        // LOGIN_CHECK defaults to false. When it is true the WebView is never created, so later
        // code checks loginCheck before touching it.
        loginCheck = intent.getBooleanExtra("LOGIN_CHECK", false);
        if(loginCheck){
        	Intent loginIntent = new Intent(this, OAUTH.class);
        	startActivity(loginIntent);
        	setContentView(LayoutIds.web_view);
            Button mobileSiteButton = (Button) findViewById(ViewIds.web_view1);
            mobileSiteButton.setOnClickListener(clickListener);
            openMobileSite();
        }else{
        	// Normal mode needs intent data, because toString is called on it here.
        	url = data.toString();
        	setContentView(LayoutIds.webview);
        	webView = (WebView) findViewById(ViewIds.webview);
        	loadingView = findViewById(ViewIds.loading);
        	loadingTextView = (TextView)findViewById(ViewIds.loading_text);
    		findViewById(ViewIds.smart_voca);
    		int appMode = VideoPlayer.playerMode;
    		// Custom loading text replaces the layout's text only when it is non-empty.
    		if(loadingMessage != null && loadingMessage.length() != 0)loadingTextView.setText(loadingMessage);
    		
            webView.setWebViewClient( new BrowserWebViewClient(this) );
        	webView.setWebChromeClient(new BrowserChromeClient(this));
        	webView.addJavascriptInterface(new JsBridge(this), "Demo Java");
        	final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    		webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
	        webSettings.setLightTouchEnabled(true);
    		
    		loading = true;
    		loadingView.setVisibility(View.VISIBLE);
    		webView.setVisibility(View.GONE);
    		context = this;
    		if(!loading){
    			loadingDialog = ProgressDialog2.show(this,"");	
    		}
    		
            // The page loads only for a VIEW intent with data, which is what the dictionary
            // listeners send.
            if (data != null && Intent.ACTION_VIEW.equals(action)) {
        		webView.loadUrl(url);	
            }
            
    		CookieSyncManager.createInstance(getApplicationContext());
		 
    		//First time sync call after createInstance()
    		CookieSyncManager.getInstance().startSync();
        }
	}
    
    public final void openMobileSite(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.vocasite.example/m"));
		startActivity(intent);
    }
    
    // hides the loading view and shows the web page
    static void showPage(WebBorwserActivity activity) {
    	// Loading ends here, so later link clicks and back presses show a progress dialog.
    	activity.loading = false;
    	activity.loadingView.setVisibility(View.GONE);
    	activity.loadingView.setFocusable(false);
    	activity.webView.setVisibility(View.VISIBLE);
    	activity.loadingView.setFocusable(true);
    	activity.webView.requestFocus();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean retValue = true;
    	// Back walks the WebView history while there is any; otherwise, and always in login-check
    	// mode, default key handling applies.
    	if (!loginCheck && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
    		if(!loading){
    			loadingDialog = ProgressDialog2.show(context,"");
    		}
    		webView.goBack();
    	}else{ 
    		retValue = super.onKeyDown(keyCode, event);
    	}
		return retValue;
		
    }
		    
	public final void setPageProgress(int progress) {
		    // Scales page progress from 0 to 100 into the window's 0 to 10000 range; for example,
		    // 45 becomes 4500.
		    getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
    	if(!loginCheck){
    		CookieSyncManager.getInstance().stopSync();
    	}
    }
	
	@Override
    protected void onPause() {
		super.onPause();
    	if(!loginCheck){
    		CookieSyncManager.getInstance().sync();	
    	}
	}
}
