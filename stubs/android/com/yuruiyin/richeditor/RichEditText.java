package com.yuruiyin.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.yuruiyin.richeditor.callback.OnImageClickListener;
import com.yuruiyin.richeditor.model.BlockImageSpanVm;
import com.yuruiyin.richeditor.model.RichEditorBlock;
import com.yuruiyin.richeditor.span.BlockImageSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the rich editor's RichEditText (the library is not served): an EditText whose text can
 * hold image blocks, each on its own line as one object character with a BlockImageSpan. getContent()
 * returns text and image blocks in order; tapping an image calls its listener.
 */
public class RichEditText extends AppCompatEditText {
    private static final char IMAGE_CHAR = '\uFFFC';

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts the image at the cursor (replacing any selection), on a line of its own. */
    public void insertBlockImage(String imagePath, BlockImageSpanVm<?> blockImageSpanVm, OnImageClickListener listener) {
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        SpannableStringBuilder block = new SpannableStringBuilder();
        if (start > 0 && text.charAt(start - 1) != '\n') {
            block.append('\n');
        }
        block.append(IMAGE_CHAR);
        block.setSpan(new BlockImageSpan(imageDrawable(imagePath), blockImageSpanVm, listener),
                block.length() - 1, block.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        block.append('\n');
        text.replace(start, end, block);
        setSelection(start + block.length());
    }

    /** The image scaled to the editor's text width, or a grey box when the file can't be read. */
    private Drawable imageDrawable(String path) {
        int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels)
                - getPaddingLeft() - getPaddingRight();
        width = Math.max(width, 1);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        Bitmap bitmap = null;
        if (bounds.outWidth > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, bounds.outWidth / width);
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        Drawable drawable;
        int height;
        if (bitmap != null) {
            drawable = new BitmapDrawable(getResources(), bitmap);
            height = Math.max(1, width * bitmap.getHeight() / bitmap.getWidth());
        } else {
            drawable = new ColorDrawable(Color.LTGRAY);
            height = width / 2;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public List<RichEditorBlock> getContent() {
        Editable text = getText();
        BlockImageSpan[] spans = text.getSpans(0, text.length(), BlockImageSpan.class);
        Arrays.sort(spans, new Comparator<BlockImageSpan>() {
            @Override
            public int compare(BlockImageSpan a, BlockImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        List<RichEditorBlock> blocks = new ArrayList<>();
        int from = 0;
        for (BlockImageSpan span : spans) {
            addText(blocks, text.subSequence(from, text.getSpanStart(span)).toString(), from > 0, true);
            blocks.add(new RichEditorBlock(RichEditorBlock.TYPE_IMAGE, null, span.getBlockImageSpanVm().getSpanObject()));
            from = text.getSpanEnd(span);
        }
        addText(blocks, text.subSequence(from, text.length()).toString(), from > 0, false);
        return blocks;
    }

    /** Adds a text block without the line breaks that set images apart; empty runs add nothing. */
    private static void addText(List<RichEditorBlock> blocks, String run, boolean afterImage, boolean beforeImage) {
        if (afterImage && run.startsWith("\n")) {
            run = run.substring(1);
        }
        if (beforeImage && run.endsWith("\n")) {
            run = run.substring(0, run.length() - 1);
        }
        if (!run.isEmpty()) {
            blocks.add(new RichEditorBlock(RichEditorBlock.TYPE_NORMAL, run, null));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
            int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
            Editable text = getText();
            for (BlockImageSpan span : text.getSpans(Math.max(0, offset - 1), Math.min(text.length(), offset + 1), BlockImageSpan.class)) {
                if (layout.getLineForOffset(text.getSpanStart(span)) == line) {
                    span.onClick();
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
