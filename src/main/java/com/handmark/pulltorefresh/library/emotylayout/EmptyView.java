package com.handmark.pulltorefresh.library.emotylayout;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syretec.library.R;
import com.syretec.widget.LoadAnimation;

/**
 * Holds an empty, a loading and an error child plus an optional custom child, and each state shows
 * one of them and hides the rest.
 */
public class EmptyView extends RelativeLayout{
    public final static int TYPE_EMPTY = 1;
    public final static int TYPE_LOADING = 2;
    public final static int TYPE_ERROR = 3;
    public final static int TYPE_CUSTOM = 4;

    /**
     * The state starts as loading; changeEmptyType reads this field to pick which child is
     * visible.
     */
    private int mEmptyType = EmptyView.TYPE_LOADING;
    private String mErrorMessage = "";
    private String mEmptyMessage = "";
    private String mLoadingMessage = "努力加载中...";
    private int mLoadingViewButtonId = R.id.buttonLoading;
    private int mErrorViewButtonId = R.id.buttonError;
    private int mEmptyViewButtonId = R.id.buttonEmpty;
    private boolean mShowEmptyButton = true;
    private boolean mShowLoadingButton = true;
    private boolean mShowErrorButton = true;
    private int mEmptyViewImageId = R.drawable.news_no;
    private int mErrorViewImageId = R.drawable.abnormal;
    private int mEmptyButtonDrawable;
    private boolean mViewsAdded;


    private int mEmptyMessageViewId;
    private int mLoadingMessageViewId;
    private int mErrorMessageViewId;
    private int mLoadingAnimationViewId;

    private Animation mLoadingAnimation;

    private LayoutInflater mInflater;

    private ViewGroup mEmptyView;
    private ViewGroup mLoadingView;
    private ViewGroup mErrorView;
    private View mView;

    private OnClickListener mLoadingButtonClickListener;
    private OnClickListener mErrorButtonClickListener;
    private OnClickListener mEmptyButtonClickListener;
    private Context mContext;

    /**
     * This Handler is bound to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();

    /**
     * Each constructor sets mContext and mInflater; setDefaultValues and setEmptyViewRes inflate
     * through mInflater.
     */
    public EmptyView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Sets the view to "Content Coming Soon" mode, it means
     * that the view show a text for this empty state.
     */
    public void showEmpty() {
        mEmptyType = TYPE_EMPTY;
        changeEmptyType();
    }

    /**
     * Sets the view to "Loading Content, Please Wait" mode, it means
     * that the view will show a loading indicator.
     */
    public void showLoading() {
        // Does nothing while the loading child is already visible, so repeated calls do not
        // restart the animation. The posted call reads mEmptyType when it runs, so a state set in
        // between wins.
        if(mLoadingView == null || mLoadingView.getVisibility() != View.VISIBLE) {
            mEmptyType = TYPE_LOADING;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    changeEmptyType();
                }
            });
        }
    }

    /**
     * Sets the view to "Error" state, it means something was
     * wrong and an error message is shown
     */
    public void showError() {
        mEmptyType = TYPE_ERROR;
        changeEmptyType();
    }

    /**
     * Stops widget loading mode
     */
    public void stopLoading(){
        // Only hides the loading child; mEmptyType and any running animation are left as they are.
        if(mLoadingView != null){
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Change Empty States (Empty, Loading, Error)
     *
     */
    final void changeEmptyType() {
        // The children are inflated first so that refreshMessages and the add-once block below
        // find them.
        setDefaultValues();
        refreshMessages();

        // Children are attached once; a view assigned through setEmptyView or setEmptyViewRes
        // after the first call is not attached here.
        if (!mViewsAdded) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_HORIZONTAL);
            params.addRule(CENTER_VERTICAL);

            // Replaces any layout params given by the parent, centring this view when the parent
            // is a RelativeLayout.
            this.setLayoutParams(params);

            this.setBackgroundResource(R.color.transparent);
            if (mEmptyView != null)
                this.addView(mEmptyView);
            if (mLoadingView != null)
                this.addView(mLoadingView);
            if (mErrorView != null)
                this.addView(mErrorView);
            if(mView != null)
                this.addView(mView);
            mViewsAdded = true;
        }
        View animation = null;
        // The animation view is looked up in mLoadingView, and is cast to LoadAnimation in the
        // empty and loading branches.
        if(mLoadingAnimationViewId > 0) animation = mLoadingView.findViewById(mLoadingAnimationViewId);
        switch (mEmptyType) {
            case TYPE_EMPTY:
                if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                    if (animation != null) ((LoadAnimation) animation).stopAnimations();
                }
                if (mView !=null) mView.setVisibility(View.GONE);
                break;
            case TYPE_LOADING:
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mLoadingView != null){
                    mLoadingView.setVisibility(View.VISIBLE);

                    // A preset mLoadingAnimation takes precedence over the LoadAnimation's own
                    // animations.
                    if(mLoadingAnimation != null && animation != null) {
                        animation.startAnimation(mLoadingAnimation);
                    }else if(animation != null){
                        ((LoadAnimation) animation).playAnimations();
                    }

                }
                if(mView !=null) mView.setVisibility(GONE);

                break;
            case TYPE_ERROR:
                if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mErrorView != null) mErrorView.setVisibility(View.VISIBLE);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                    // Only a running view animation is cancelled in this state.
                    if(animation != null && animation.getAnimation()!= null)
                    animation.getAnimation().cancel();
                }
                if(mView !=null)mView.setVisibility(GONE);
                break;
            case TYPE_CUSTOM:
                if(mEmptyView != null) mEmptyView.setVisibility(View.GONE);
                if (mErrorView != null) mErrorView.setVisibility(View.GONE);
                if (mLoadingView != null) mLoadingView.setVisibility(GONE);
                if(mView !=null)mView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Refresh messages
     */
    private void refreshMessages() {
        // A message id of 0 or a null message skips the view. An empty message shows the image as
        // a top compound drawable in place of text, and a non-empty one clears the background and
        // sets the text.
        if (mEmptyMessageViewId > 0 && mEmptyMessage != null) {
            if(TextUtils.isEmpty(mEmptyMessage)){
                ((TextView)mEmptyView.findViewById(mEmptyMessageViewId)).setCompoundDrawablesWithIntrinsicBounds(0,mEmptyViewImageId,0,0);
            }else {
                ((TextView)mEmptyView.findViewById(mEmptyMessageViewId)).setBackgroundResource(0);
                ((TextView)mEmptyView.findViewById(mEmptyMessageViewId)).setText(mEmptyMessage);
            }
            // A button drawable above 0 forces the empty button visible, even if setDefaultValues
            // hid it.
            if(mEmptyButtonDrawable > 0){
                mEmptyView.findViewById(mEmptyViewButtonId).setVisibility(View.VISIBLE);
                mEmptyView.findViewById(mEmptyViewButtonId).setBackgroundResource(mEmptyButtonDrawable);
            }
        }
        if (mLoadingMessageViewId > 0 && mLoadingMessage != null)
        ((TextView)mLoadingView.findViewById(mLoadingMessageViewId)).setText(mLoadingMessage);
        // Same rule as the empty message: empty text shows the error image above the text view.
        if (mErrorMessageViewId > 0 && mErrorMessage != null) {
            if(TextUtils.isEmpty(mErrorMessage)){
                ((TextView)mErrorView.findViewById(mErrorMessageViewId)).setText("");
                ((TextView)mErrorView.findViewById(mErrorMessageViewId)).setCompoundDrawablesWithIntrinsicBounds(0, mErrorViewImageId,0,0);
            }else {
                ((TextView)mErrorView.findViewById(mErrorMessageViewId)).setText(mErrorMessage);
                ((TextView)mErrorView.findViewById(mErrorMessageViewId)).setBackgroundResource(0);
            }
        }
    }

    /**
     * Set default values
     */
    private void setDefaultValues() {
        // A view supplied through setEmptyView skips this block, so its message id stays 0 and its
        // button gets no listener here.
        if (mEmptyView == null) {
            mEmptyView = (ViewGroup) mInflater.inflate(R.layout.view_empty, null);
            if (mEmptyMessageViewId <= 0)
                mEmptyMessageViewId = R.id.textViewMessage;
            // The button is shown only when a click listener is present; otherwise it is hidden.
            if (mShowEmptyButton && mEmptyViewButtonId > 0 && mEmptyButtonClickListener != null) {
                View view = mEmptyView.findViewById(mEmptyViewButtonId);
                if (view != null) {
                    view.setOnClickListener(mEmptyButtonClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (mEmptyViewButtonId > 0) {
                mEmptyView.findViewById(mEmptyViewButtonId).setVisibility(View.GONE);
            }
        }
        if (mLoadingView == null) {
            mLoadingView = (ViewGroup) mInflater.inflate(R.layout.view_loading, null);
            // The animation id is set only when this class inflates the loading layout itself.
            mLoadingAnimationViewId = R.id.loadAnimation;
            if (mLoadingMessageViewId <= 0)
                mLoadingMessageViewId = R.id.textViewMessage;
            if (mShowLoadingButton && mLoadingViewButtonId > 0 && mLoadingButtonClickListener != null) {
                View view = mLoadingView.findViewById(mLoadingViewButtonId);
                if (view != null) {
                    view.setOnClickListener(mLoadingButtonClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (mLoadingViewButtonId > 0) {
                mLoadingView.findViewById(mLoadingViewButtonId).setVisibility(View.GONE);
            }
        }
        if (mErrorView == null) {
            mErrorView = (ViewGroup) mInflater.inflate(R.layout.view_error, null);
            if (mErrorMessageViewId <= 0)
                mErrorMessageViewId = R.id.textViewMessage;
            if (mShowErrorButton && mErrorViewButtonId > 0 && mErrorButtonClickListener != null) {
                View view = mErrorView.findViewById(mErrorViewButtonId);
                if (view != null) {
                    view.setOnClickListener(mErrorButtonClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (mErrorViewButtonId > 0) {
                mErrorView.findViewById(mErrorViewButtonId).setVisibility(View.GONE);
            }
        }
    }

    public void setEmptyView(ViewGroup view) {
        mEmptyView = view;
    }

    public ViewGroup getEmptyView() {
        return mEmptyView;
    }

    /**
     * Shown by the default empty layout on the next state change; "" shows the empty image.
     */
    public void setEmptyMessage(String message) {
        mEmptyMessage = message;
    }

    /**
     * When showing empty state user can set custom view by layout id
     */
    public void setEmptyViewRes(int layoutRes) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied.
        mEmptyView = (ViewGroup) mInflater.inflate(layoutRes, null);
    }
}
