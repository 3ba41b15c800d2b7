/*
 * Web view screen that reuses CommonWebViewActivity without any changes.
 */
package com.galrodor.pelbefen;

public class WebViewDetail extends CommonWebViewActivity {
	
}
