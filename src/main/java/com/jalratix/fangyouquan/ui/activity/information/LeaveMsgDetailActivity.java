/*
 * Shows one message with its attached images and replies, lets the user post replies, and can
 * resubmit the message. After the views and adapter are set up, initData reads the message id and
 * loadDetail fetches the detail, which fills the list, the image URL list used by the image
 * browser, and the flag that decides the options menu. messageId is shared by the detail, reply
 * and resubmit requests, each built as a NormalRequest and sent through ApiService3.
 */
package com.jalratix.fangyouquan.ui.activity.information;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c.d.a.i;
import com.bumptech.glide.g.g;
import com.jalratix.cuc.adapter.DataSource;
import com.jalratix.cuc.adapter.OnItemClickListener;
import com.jalratix.fangyouquan.R;
import com.jalratix.fangyouquan.api.ApiService3;
import com.jalratix.fangyouquan.app.ActivityContext;
import com.jalratix.fangyouquan.app.ApiClient;
import com.jalratix.fangyouquan.app.ApiError;
import com.jalratix.fangyouquan.base.BaseActivity;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.NormalRequest;
import com.jalratix.fangyouquan.entity.business.LeaveMsgDetailImg;
import com.jalratix.fangyouquan.entity.business.LeaveMsgReply;
import com.jalratix.fangyouquan.entity.request.LeaveMsgDetailRequest;
import com.jalratix.fangyouquan.entity.request.LeaveMsgReplyRequest;
import com.jalratix.fangyouquan.entity.response.LeaveMsg;
import com.jalratix.fangyouquan.entity.response.LeaveMsgFile;
import com.jalratix.fangyouquan.http.ApiObserver;
import com.jalratix.fangyouquan.ui.activity.ImageBrowserActivity;
import com.jalratix.fangyouquan.ui.adapter.DetailAdapter;
import com.jalratix.fangyouquan.ui.adapter.item.LeaveMsgItem;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 留言有结果详情
 */
public class LeaveMsgDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RelativeLayout replyLayout;
    private AppCompatButton replyButton;
    private AppCompatEditText replyEditText;

    private LinearLayoutManager layoutManager;
    private DetailAdapter adapter;

    /**
     * Set from the "MID" extra in initData; 0 when the extra is missing.
     */
    private int messageId;
    /**
     * Stays false until a detail loads, so the first menu creation never adds the resubmit item.
     */
    private boolean canSaveAgain;
    /**
     * Filled in attachment order by loadDetail and handed to the image browser; tapped images are
     * found in it by URL.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_msg_detail;
    }

    @Override
    protected void initViews() {
        initToolbar();

        recyclerView = findViewById(R.id.rv_content);
        replyLayout = findViewById(R.id.rl_reply);
        replyButton = findViewById(R.id.btn_reply);
        replyEditText = findViewById(R.id.et_reply);
    }

    @Override
    protected void initAdapter() {
        adapter = new DetailAdapter(new DataSource<String>() {

            // Created once per data source and shared by every load call, with the avatar
            // placeholder drawable passed to three of its calls.
            g options = new g().f()
                    .a(R.drawable.ic_avatar_placeholder)
                    .c(R.drawable.ic_avatar_placeholder)
                    .b(R.drawable.ic_avatar_placeholder)
                    .a(new i());

            @Override
            public void load(ImageView image, String url) {
                Glide.with(LeaveMsgDetailActivity.this)
                        .load(url)
                        .apply(options)
                        .into(image);
            }
        }, new ActivityContext(this), new OnItemClickListener<LeaveMsgItem>() {
            @Override
            public void onItemClick(View view, int position, LeaveMsgItem data) {

                // POSITION is the index of the first matching URL in imageUrls, so with a URL
                // attached twice the browser opens at its first copy, and it is -1 if the URL is
                // not in the list.
                startActivity(new Intent(LeaveMsgDetailActivity.this, ImageBrowserActivity.class)
                        .putExtra("POSITION", imageUrls.indexOf(data.imageUrl()))
                        .putStringArrayListExtra("IMG_URL_LIST", imageUrls));

            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Maps the text to whether it holds anything besides whitespace and feeds that to the
        // button, so "   " leaves it disabled and clearing the field after a reply disables it
        // again.
        RxTextView.textChanges(replyEditText)
                .b(new Function<CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                        return charSequence.toString().trim().length() > 0;
                    }
                })
                .c(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean enabled) throws Exception {
                        replyButton.setEnabled(enabled);
                    }
                });

        // Each click event that reaches the consumer sends the current text as a reply.
        RxView.clicks(replyButton).c(1, TimeUnit.SECONDS)
                .a(viewLifecycleTransformer())
                .c(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        sendReply();
                    }
                });
    }

    @Override
    protected void initData() {
        messageId = getIntent().getIntExtra("MID", 0);

        // messageId must be read first, since the detail request carries it.
        loadDetail();
    }

    private void loadDetail() {
        NormalRequest<LeaveMsgDetailRequest> request = new NormalRequest<>();
        request.setvJsonData(new LeaveMsgDetailRequest(messageId));

        ApiService3 service3 = ApiClient.create(ApiService3.class);
        service3.getLeaveMsgDetail(request)
                .a(lifecycleTransformer())
                .a(contentTransformer())
                .c(new ApiObserver<LeaveMsg>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        adapter.setLoading();
                    }

                    @Override
                    public void onFailure(@NonNull ApiError exception) {
                        adapter.setLoadFailed();

                        showError(exception);
                    }

                    @Override
                    public void onNext(LeaveMsg leaveMsg) {
                        // A successful response with no body is shown as a load failure, and the
                        // reply box stays hidden.
                        if (leaveMsg == null) {
                            adapter.setLoadFailed();
                            return;
                        }

                        // Item order is the message itself, then one image item per attachment,
                        // then the existing replies; the message, image and reply types all go
                        // into one LeaveMsgItem list.
                        List<LeaveMsgItem> list = new ArrayList<>();
                        list.add(leaveMsg);

                        if (leaveMsg.getFileImgPaths() != null && leaveMsg.getFileImgPaths().size() > 0) {
                            for (LeaveMsgFile file : leaveMsg.getFileImgPaths()) {
                                list.add(new LeaveMsgDetailImg(file.getFilePath()));

                                // The same path goes into imageUrls so a tap on the image item can
                                // find its index.
                                imageUrls.add(file.getFilePath());
                            }
                        }

                        if (leaveMsg.getCurrentRelayMsgs() != null && leaveMsg.getCurrentRelayMsgs().size() > 0)
                            for (LeaveMsgReply r : leaveMsg.getCurrentRelayMsgs()) {
                                list.add(r);
                            }

                        adapter.setItems(list);

                        // The reply box is shown only once a detail has loaded.
                        replyLayout.setVisibility(View.VISIBLE);

                        canSaveAgain = leaveMsg.isCanSaveAgain();
                        // Rebuilds the options menu so onCreateOptionsMenu sees the new
                        // canSaveAgain value.
                        invalidateOptionsMenu();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sendReply() {
        NormalRequest<LeaveMsgReplyRequest> request = new NormalRequest<>();
        LeaveMsgReplyRequest replyRequest = new LeaveMsgReplyRequest(messageId);
        // The trimmed text is sent; the button's enabled state already keeps it non-empty.
        replyRequest.setReplayMes(replyEditText.getText().toString().trim());
        request.setvJsonData(replyRequest);

        ApiService3 service3 = ApiClient.create(ApiService3.class);
        service3.replyLeaveMsg(request)
                .a(lifecycleTransformer())
                .a(contentTransformer())
                .c(new ApiObserver<LeaveMsgReply>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The keyboard is hidden and the loading message shown as soon as the
                        // request is subscribed.
                        hideSoftInput(replyEditText);

                        showLoadingMessage(R.string.loading_commit);
                    }

                    @Override
                    public void onFailure(@NonNull ApiError exception) {
                        hideLoading();

                        showError(exception);
                    }

                    @Override
                    public void onNext(LeaveMsgReply reply) {
                        // Clearing the field also disables the reply button through the
                        // text-change listener.
                        replyEditText.setText(null);

                        adapter.addReply(reply);
                        // Scrolls so the last adapter position, where the reply list ends, sits at
                        // the top of the view.
                        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
                    }

                    @Override
                    public void onComplete() {
                        // The loading message is hidden on completion, or in onFailure when the
                        // request fails.
                        hideLoading();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //有修改，可以再保存
        if (canSaveAgain)
            getMenuInflater().inflate(R.menu.menu_commit_again, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item comes from menu_commit_again, inflated only when canSaveAgain is true.
        if (R.id.action_commit == item.getItemId()) {
            commitAgain();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Resubmits the message using only its id as the payload; on success it shows a toast and
     * closes the screen.
     */
    private void commitAgain() {
        NormalRequest<Integer> request = new NormalRequest<>();
        request.setvJsonData(messageId);

        ApiService3 service3 = ApiClient.create(ApiService3.class);
        service3.commitLeaveMsgAgain(request)
                .a(lifecycleTransformer())
                .a(responseTransformer())
                .c(new ApiObserver<MainResponse<Integer>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onFailure(@NonNull ApiError exception) {
                        hideLoading();

                        showError(exception);
                    }

                    @Override
                    public void onNext(@NonNull MainResponse<Integer> response) {
                        showToast(R.string.toast_commit);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
