/*
 * Binds an incoming chat bubble for a translated message. The pretext goes in a separate line
 * above. The translated text is followed by a speaker icon, picked from two prebuilt image spans
 * by the message's active flag.
 */
package com.jalrarel.translator.screens.conversation.support;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.jalrarel.translator.R;
import com.jalrarel.translator.screens.conversation.model.Message;

public class ATIncomingMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {
    private TextView preText;

    /**
     * Both spans are built once per holder and reused on every bind. When the message's active
     * flag changes and the adapter rebinds it, the code only switches between them.
     */
    private ImageSpan imageSpanActive;
    private ImageSpan imageSpanInActive;

    public ATIncomingMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        preText = (TextView)itemView.findViewById(R.id.preText);

        imageSpanActive = new ImageSpan(itemView.getContext(), R.drawable.ic_volume_stop_in,
                ImageSpan.ALIGN_BASELINE);
        imageSpanInActive = new ImageSpan(itemView.getContext(), R.drawable.ic_volume_in,
                ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        preText.setText(message.getPretext());
        // Runs after the parent bind so the span-decorated text replaces the plain text the parent
        // set on the same view.
        setupTextView(this.text, message);
    }

    private void setupTextView(TextView sourceTxtView, Message chatMessage) {
        if (chatMessage == null || sourceTxtView == null) return;

        // Three spaces are appended so the icon has a slot at the very end. The first two spaces
        // stay as a visible gap between the text and the icon.
        String textSuffix = "   ";
        String sourceText = chatMessage.getText() + textSuffix;

        SpannableStringBuilder builder = new SpannableStringBuilder(sourceText);
        ImageSpan imageSpan = chatMessage.isActive() ? imageSpanActive:imageSpanInActive;

        // Speaker icon replaces the last padding character
        int startPadding = sourceText.length() - 1;
        // Worked example: the text "Hi" becomes "Hi   " with length 5, so the span covers index 4
        // to 5, which is only the last space.
        int endPadding = sourceText.length();

        builder.setSpan(imageSpan, startPadding, endPadding, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sourceTxtView.setText(builder, TextView.BufferType.SPANNABLE);
    }
}
