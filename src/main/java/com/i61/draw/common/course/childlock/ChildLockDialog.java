/*
 * Implements a parent-verification dialog: a random sequence of distinct digits is shown as text,
 * and the user must tap the matching cells of a 3x3 grid of the numbers 1 to 9 in that order.
 * Config holds the round count and behaviour flags, and Topic holds one generated sequence plus
 * the taps made so far. Each grid tap feeds Topic.finishCheck. Once enough taps are collected,
 * Topic.checkAnswer decides between the listener's pass and failed callbacks. A failure rebuilds a
 * fresh Topic through refresh after a short delay.
 */
package com.i61.draw.common.course.childlock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.course.R;
import com.i61.module.base.widget.LockBtnPressTextView;
import com.i61.module.base.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ChildLockDialog extends Dialog {
    TextView mTvTopic;
    ImageView mIvClose;
    RecyclerView mRvIndex;
    View rootView;
    /**
     * Never null after construction, because a missing config is replaced by defaults.
     */
    private Config mConfig;
    /**
     * Backing list shared with mAdapter, so refresh and the close button mutate what the grid
     * displays.
     */
    private List<Integer> mIndexs;
    /**
     * Replaced on every refresh, which also discards any taps collected so far.
     */
    private Topic mTopic;
    private BaseQuickAdapter<Integer, BaseViewHolder> mAdapter;
    private ParentPassListener mPassListener;
    private Animation animation = null;


    /**
     * Only stores state; views and the adapter are created later in onCreate, so refresh must not
     * be called before the dialog is shown.
     */
    public ChildLockDialog(Config config, Context context, ParentPassListener passListener) {
        super(context, R.style.PopupDialog);
        mConfig = config;
        mPassListener = passListener;
        if (mConfig == null) mConfig = new Config();

    }

    public ChildLockDialog(Context context, ParentPassListener passListener) {
        this(null, context, passListener);
    }

    private void initView() {
        mIndexs = new ArrayList<>();
        // Three columns turn the nine numbers into a 3x3 keypad.
        mRvIndex.setLayoutManager(new GridLayoutManager(getContext(), 3));
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        mAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_point_verify, mIndexs) {
            @Override
            protected void convert(@NonNull final BaseViewHolder helper, Integer item) {
                LockBtnPressTextView textView = helper.getView(R.id.tv_text);
                textView.setText(String.valueOf(item));
                textView.setBackgroundResource(R.drawable.bg_e41e3c_r_12);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position indexes Topic.indexsNumber, so tapping position 4
                        // records the number 5; nothing further happens until enough taps are
                        // collected.
                        if (!mTopic.finishCheck(helper.getLayoutPosition())) return;
                        // checkAnswer also clears the recorded taps, so the next attempt starts
                        // empty whether or not this one passed.
                        if (mTopic.checkAnswer()) {
                            if (mPassListener != null) mPassListener.pass(ChildLockDialog.this);
                            if (Config.isAutoDismiss(mConfig)) dismiss();
                            return;
                        }
                        // Shaking takes precedence; the dialog is dismissed on failure only when
                        // shaking is turned off.
                        if (Config.isShark(mConfig)) shark(mTvTopic);
                        else if (Config.isAutoDismiss(mConfig)) dismiss();
                        // The 400 ms delay lets the shake play before a new sequence replaces the
                        // text; without a listener, no new sequence is generated and the old one
                        // stays.
                        if (mPassListener != null)
                            v.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh();
                                    mPassListener.failed(ChildLockDialog.this);
                                }
                            }, 400);

                    }
                });
            }
        };
        // The close button is the only way out besides passing, because onCreate makes the dialog
        // non-cancelable.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPassListener != null) mPassListener.dismiss();
                mIndexs.clear();
                dismiss();
            }
        });
        mRvIndex.setAdapter(mAdapter);
        // Builds the first sequence, so the adapter must already exist at this point.
        refresh();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_children_lock);
        // Back presses and outside touches are ignored, forcing the user through the grid or the
        // close button.
        setCancelable(false);
        mTvTopic = findViewById(R.id.tv_topic);
        mIvClose = findViewById(R.id.iv_close);
        mRvIndex = findViewById(R.id.rv_index);
        rootView = findViewById(R.id.root_view);
        initView();
    }


    /**
     * Generates a new sequence, reloads the nine grid numbers and rewrites the prompt. With the
     * default config, answers [3, 7, 1] produce the prompt argument " 叁 柒 壹".
     */
    public void refresh() {
        mIndexs.clear();
        mTopic = Topic.fromConfig(mConfig);
        for (int i : mTopic.indexsNumber) {
            mIndexs.add(i);
        }
        mAdapter.setNewData(mIndexs);
        mTvTopic.setText(Html.fromHtml(getContext().getResources().getString(R.string.point_verify_tips, mTopic.getAnswer(Config.isUseChinese(mConfig)))));

    }

    public void shark(View view) {
        view.startAnimation(animation);
    }


    /**
     * Clamps the input to 0..10 before mapping, so -5 gives the default branch and 42 gives the
     * numeral for 10.
     */
    public static String getChinese(int num) {
        if (num < 0) num = 0;
        if (num > 10) num = 10;
        String result;
        switch (num) {
            case 1:
                result = "壹";
                break;
            case 2:
                result = "貳";
                break;
            case 3:
                result = "叁";
                break;
            case 4:
                result = "肆";
                break;
            case 5:
                result = "伍";
                break;
            case 6:
                result = "陆";
                break;
            case 7:
                result = "柒";
                break;
            case 8:
                result = "捌";
                break;
            case 9:
                result = "玖";
                break;
            case 10:
                result = "拾";
                break;
            default:
                result = "零";
        }
        return result;
    }

    /**
     * pass and failed receive the dialog itself, while dismiss is reported only from the close
     * button.
     */
    public interface ParentPassListener {
        void pass(ChildLockDialog lock);

        void failed(ChildLockDialog lock);

        void dismiss();
    }


    /**
     * Fluent settings whose static accessors are read by the dialog and Topic; each accessor
     * dereferences the config, so a null argument throws.
     */
    public static class Config {
        private int roundCount;

        private boolean useChinese;
        private boolean isShark;
        private boolean autoDismiss;

        /**
         * Defaults: three digits to tap, Chinese numerals, shake on failure, dismiss after a pass.
         */
        public Config() {
            roundCount = 3;
            useChinese = true;
            isShark = true;
            autoDismiss = true;
        }

        public Config setRoundCount(int roundCount) {
            this.roundCount = roundCount;
            return this;
        }

        public Config setShark() {
            isShark = true;
            return this;
        }

        public Config autoDismiss(boolean can) {
            return this;
        }

        public Config setUseChinese() {
            useChinese = true;
            return this;
        }

        static boolean isAutoDismiss(Config config) {
            return config.autoDismiss;
        }

        static boolean isShark(Config config) {
            return config.isShark;
        }

        static int getRoundCount(Config config) {
            return config.roundCount;
        }

        static boolean isUseChinese(Config config) {
            return config.useChinese;
        }


    }


    /**
     * One round of the puzzle: the expected digit order and the taps collected toward it.
     */
    private static class Topic {
        /**
         * 每个点位的答案
         */
        List<Integer> answers;
        /**
         * Digits tapped so far in tap order, compared to answers with List.equals, so order
         * matters.
         */
        List<Integer> checkAnser;
        /**
         * Counts taps in the current attempt and is reset once it reaches answers.size().
         */
        int checkIndex = 0;
        int[] indexsNumber;

        private Topic(List<Integer> answers, int[] indexsNumber) {
            this.answers = answers;
            this.indexsNumber = indexsNumber;
        }


        /**
         * Draws random digits and rejects repeats until roundCount distinct values are held, so
         * the answers never contain duplicates.
         */
        private static Topic create(Config config) {
            List<Integer> answers = new ArrayList<>();
            int roundCount = Config.getRoundCount(config);
            int roundNumber = 0;
            while (roundNumber < roundCount) {
                int a = getQuestionNumber(1, 9);
                if (answers.contains(a)) continue;
                answers.add(a);
                roundNumber++;
            }
            // Grid cell i shows i + 1, so cells 0..8 carry the numbers 1..9.
            int[] indexsNumber = new int[9];
            for (int i = 1; i <= 9; i++) {
                int index = i - 1;
                indexsNumber[index] = i;
            }
            return new Topic(answers, indexsNumber);
        }

        /**
         * For min 1 and max 9, Math.random() * 8 - 1 lies in [-1, 7), and the int cast truncates
         * toward zero to 0..6, so the result is 1..7.
         */
        private static int getQuestionNumber(int min, int max) {
            return (int) (Math.random() * (max - min) - 1) + min;
        }

        public boolean checkAnswer() {
            boolean result = false;
            if (answers != null && checkAnser != null) result = answers.equals(checkAnser);
            cleanCheckAnswer();
            return result;
        }


        public void cleanCheckAnswer() {
            checkIndex = 0;
            if (checkAnser == null) checkAnser = new ArrayList<>();
            checkAnser.clear();
        }


        /**
         * Records the number under the tapped cell and returns true only on the tap that brings
         * the count to answers.size(). With three answers, the third tap returns true and resets
         * the counter.
         */
        public boolean finishCheck(int checkindex) {
            boolean result = false;
            checkIndex++;
            if (checkAnser == null) checkAnser = new ArrayList<>();
            checkAnser.add(indexsNumber[checkindex]);
            if (checkIndex == answers.size()) {
                result = true;
                checkIndex = 0;
            } else if (checkIndex > answers.size()) {
                checkIndex = 0;
                checkAnser.clear();
            }
            return result;
        }

        /**
         * Chinese mode puts a space before each numeral, while digit mode concatenates, so [3, 7,
         * 1] gives "371".
         */
        public String getAnswer(boolean useChinese) {
            StringBuilder builder = new StringBuilder();
            for (int num :
                    answers) {
                if (useChinese) {
                    builder.append(" ");
                    builder.append(getChinese(num));
                } else builder.append(num);
            }
            return builder.toString();
        }


        static Topic fromConfig(Config config) {
            return create(config);
        }


    }

    public static void showErrorTips(FragmentActivity activity) {
        showErrorTips(activity, "验证失败，该操作仅限家长操作哦！");
    }

    /**
     * Shows a one-button message dialog whose confirm and cancel callbacks do nothing, so the
     * dialog only informs.
     */
    public static void showErrorTips(FragmentActivity activity, String msg) {
       new  MessageDialog(activity)
                .setMessage(msg)
                .setConfirm("确定")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }
}
