/*
 * Bottom popup for writing a comment on an article described by a JSObject. It holds an EditText,
 * a paged face grid and a send button. Face taps reach insertFace through
 * CommentFaceGridItemListener, which places an image span in the text. CommentFaceToggleListener
 * swaps the face panel with the soft keyboard. The send button's ArticleReplyClickListener reads
 * the article, editText and context fields from here. The helper classes share these
 * package-private fields, so renaming or replacing any of them affects those listeners too.
 */
package fm.wawa.music.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import fm.wawa.music.R;
import fm.wawa.music.beam.JSObject;
import fm.wawa.music.util.Config;
import fm.wawa.music.util.StringUtils;

public final class CommentFacePopup extends PopupWindow implements TextWatcher {
 
    JSObject article;
    InputMethodManager inputManager;
    int mode;
    private LinearLayout bottomLayout;
    public RelativeLayout facePanel;
    private ScrollLayout faceScroll;
    private Button sendButton;
    /**
     * Page of the face grid on screen. CommentFaceGridItemListener uses it to turn a grid position
     * into a face index.
     */
    int pageIndex;
    ImageView faceToggle;
    Context context;
    EditText editText;
    CommentFaceCallback callback;
    private android.widget.AdapterView.OnItemClickListener itemListener;

    public static interface CommentFaceCallback {
    }

    /**
     * anchor is not used to place the popup. It is handed to the send listener so a web view
     * anchor can show the posted comment.
     */
    public CommentFacePopup(final Context context, final View anchor, JSObject jsObject,
            final CommentFaceCallback callback) {
        super(context, null, R.style.wwSnsDialog);
        facePanel = null;
        itemListener = new CommentFaceGridItemListener(this);
        mode = 0;
        this.context = context;
        this.callback = callback;
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        // Leaves the keyboard as it is when the popup appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.friends_to_share_style_bottom, null);
        article = jsObject;
        editText = (EditText) view.findViewById(R.id.edit_textEditor);
        // Registering this popup as the watcher makes onTextChanged run the filter and the
        // send-button toggle on every edit.
        editText.addTextChangedListener(this);
        bottomLayout = (LinearLayout) view.findViewById(R.id.layout_face_bottom);
        facePanel = (RelativeLayout) view.findViewById(R.id.face_linear);
        faceScroll = (ScrollLayout) view.findViewById(R.id.face_scr);
        // The page size of 23 must match the multiplier in CommentFaceGridItemListener, or taps
        // map to the wrong face.
        faceScroll.addFacePages(Config.get_biao_qing(), 23, itemListener);
        sendButton = (Button) view.findViewById(R.id.btn_sendContent);
        sendButton.setOnClickListener(new ArticleReplyClickListener(this, anchor));
        faceToggle = (ImageView) view.findViewById(R.id.piaoqing);
        faceToggle.setOnClickListener(new CommentFaceToggleListener(this));
        setContentView(view);
        // Full width and content height, so the popup spans the screen as a bottom bar.
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        // Focusable so the EditText inside the popup can take keyboard input.
        setFocusable(true);
    }

    public final void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public final void dismiss() {
        // This call toggles rather than hides, so the result depends on
        // the keyboard state before dismiss.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        super.dismiss();
    }

    // Inserts the face image with the given drawable id at the cursor.
    public final void insertFace(int id) {
        Html.ImageGetter imageGetter = new ResourceImageGetter(context);
        // The src carries the drawable id as decimal text. ResourceImageGetter parses it back into
        // a resource id.
        String html = "<img src='" + id + "'/>";
        Spanned spanned = Html.fromHtml(html, imageGetter, null);
        int start = editText.getSelectionStart();
        Editable editable = editText.getText();
        int length = editable.length();
        // With the cursor inside the text, the field is rebuilt as head, face, tail. For example,
        // "abcd" with the cursor at 2 becomes "ab", the face, then "cd".
        if (start < length) {
            CharSequence text = editable.subSequence(0, length);
            CharSequence head = text.subSequence(0, start);
            CharSequence tail = text.subSequence(start, length);
            // Each of these edits runs onTextChanged, which moves the cursor to the end. The
            // setSelection below puts it back after the face.
            editText.setText(null);
            editText.append(head);
            editText.append(spanned);
            editText.append(tail);
        } else {
            editText.getText().append(spanned);
        }
        // An inserted image takes one character, so start + 1 puts the cursor just past the face.
        // With the cursor at 2, it ends at 3.
        editText.setSelection(start + 1);
    }

    public final void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start,
            int before, int count) {
    	// Reads the whole field rather than s, so the check covers the full current text.
    	String text = editText.getText().toString();
        String filtered = StringUtils.stringFilter(text);
        // setText here runs onTextChanged again. On that second pass the text already matches the
        // filter, so the loop stops after one round.
        if (!text.equals(filtered))
            editText.setText(filtered);
        // Every edit leaves the cursor at the end of the text.
        editText.setSelection(editText.length());
        // The send button is enabled only while the field holds at least one character.
        if (s.length() > 0) {
            editText.setBackgroundResource(R.drawable.circle_input_pressed);
            sendButton.setEnabled(true);
        } else {
            editText.setBackgroundResource(R.drawable.circle_input_normal);
            sendButton.setEnabled(false);
        }
    }

    public final void afterTextChanged(Editable s) {
    }

    /**
     * Focus comes first so that the keyboard attaches to the EditText.
     */
    public final void focusInput() {
        editText.requestFocus();
        inputManager.showSoftInput(editText, 0);
    }
}
