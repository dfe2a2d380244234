/*
 * Sets TextView text with clickable links and toggles a "more" view for ellipsized text.
 * setLinkifiedText uses HTML parsing and Linkify only to find web URLs, then styles those URLs
 * inside the raw string, which is what gets shown. setupExpandableText defers updateMoreVisibility
 * with post.
 */
package com.norladex.cloudCommunity.utils

import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

fun TextView.setLinkifiedText(text: String, clickEvent: ((String) -> Unit)?) {
    val spannableString = SpannableString(
        Html.fromHtml(
            text,
            Html.FROM_HTML_MODE_LEGACY
        )
    )
    Linkify.addLinks(spannableString, Linkify.WEB_URLS)

    // 找出所有連結
    val urlSpans = spannableString.getSpans(
        0,
        spannableString.length,
        URLSpan::class.java
    )

    if (urlSpans.isEmpty()) {
        // 沒有連結：直接顯示原始文字(保留換行)
        this.text = text
        return
    }

    val spannableBuilder = SpannableString(text)

    // 只對有連結的地方加上樣式
    for (span in urlSpans) {
        val url = span.url
        // indexOf returns the first occurrence, or -1 when the span's url is not in the raw text
        // verbatim; the check below skips that case.
        val start = spannableBuilder.indexOf(url)
        val end = start + span.url.length

        if (start >= 0 && end <= text.length) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickEvent?.invoke(span.url)
                }
            }

            // 加上底線
            spannableBuilder.setSpan(
                UnderlineSpan(),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // 加上點擊事件
            spannableBuilder.setSpan(
                clickableSpan,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    // Without LinkMovementMethod, taps would not reach the ClickableSpans.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableBuilder, TextView.BufferType.SPANNABLE)
}

/**
 * 設定收合文字
 * @param moreTextView 顯示「查看更多」的 TextView
 */
fun TextView.setupExpandableText(moreTextView: TextView) {
    // post defers the check to a later main-thread message, after a pending layout has usually
    // run; if layout is still null, the more view is hidden.
    post {
        updateMoreVisibility(moreTextView)
    }
}

private fun TextView.updateMoreVisibility(moreTextView: TextView) {
    layout?.let { layout: Layout ->
        val lines = layout.lineCount
        if (lines > 0) {
            // 最後一行有被省略的文字時才需要顯示
            if (layout.getEllipsisCount(lines - 1) > 0) {
                moreTextView.visibility = View.VISIBLE
                return
            }
        }
    }
    moreTextView.visibility = View.GONE
}

/** [setupExpandableText] with the text view passed first. */
@JvmName("setupExpandableTextOf")
fun setupExpandableText(textView: TextView, moreTextView: TextView) = textView.setupExpandableText(moreTextView)
