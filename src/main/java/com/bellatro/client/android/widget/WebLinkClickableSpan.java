/*
 * Turns a span of text into a link that, when tapped, opens its URL in WebContentActivity, and
 * draws the link in a fixed color without an underline.
 */
package com.bellatro.client.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bizsocialnet.WebContentActivity;

public class WebLinkClickableSpan extends ClickableSpan {

	private Context mContext;
	private String mText;

	public WebLinkClickableSpan(Context context, String text) {
		mContext = context;
		if (text.startsWith("http://") || text.startsWith("https://")) {
			mText = text;
		} else {
			mText = "http://" + text;
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(view.getContext(), WebContentActivity.class);
		intent.putExtra("extra_url", mText);
		intent.putExtra("extra_labelTitle", "正在加载...");
		intent.putExtra("extra_botoom_view_show", true);
		// Started from the context given to the constructor, not the clicked view's context.
		mContext.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#D9AD70"));
		ds.setUnderlineText(false);// 去掉下划线
	}
}
