/*
 * Lets the user replace a shop's sign image and upload it. Tapping the image opens a dialog
 * offering a gallery pick or a camera capture, and either result is routed through
 * onActivityResult into a crop screen. The crop screen's output path is stored in path and shown
 * as a preview. The commit button posts that file with the shop id from the launching intent and
 * closes the screen on success. The camera file name is written to the saved instance state, so a
 * capture result can still be matched to its file if the activity is recreated while the camera is
 * open.
 */
package com.eltalin.act.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.photochose.CropImageActivity;
import com.eltalin.util.Constant;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.ModifyAvatarDialog;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.io.File;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

public class DianzhaoAct extends BaseAct {
    public static final int TAKE_PICTURE = 0;
    /**
     * Request codes that tell the three results in onActivityResult apart: gallery pick, camera
     * capture and finished crop.
     */
    private static final int FLAG_CHOOSE_IMG = 5;
    private static final int FLAG_CHOOSE_PHONE = 6;
    private static final int FLAG_MODIFY_FINISH = 7;
    /**
     * Name of the file the camera is told to write into, under Constant.PIC_SCREENSHOT; it is set
     * just before the camera starts and read back when the capture result arrives.
     */
    private static String localTempImageFileName = "";
    @Bind(R.id.dianzhao_img)
    ImageView dianzhao_img;
    @Bind(R.id.commit_btn)
    Button commit_btn;
    private String id;
    private Context context;
    private MyLinearLayout pd;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the name lets loadViewLayout restore it, so the capture branch still rebuilds the
        // right file path after the activity is recreated.
        outState.putString("localTempImageFileName", localTempImageFileName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        // savedInstanceState is null on a fresh start, so the name is restored only when the
        // activity is recreated.
        if (savedInstanceState != null) {
            localTempImageFileName = savedInstanceState.getString("localTempImageFileName");
        }
        setContentView(R.layout.dianzhao_act);
        ButterKnife.bind(this);
        context = this;
        pd=(MyLinearLayout)findViewById(R.id.pd);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    @Override
    protected void processLogic() {
        setTopTitle("更改店招");
        // Shop id that the commit button sends as shopId; it comes from the launching intent.
        id=getIntent().getStringExtra("id");
        setlistener();
    }
    private void  setlistener(){
        dianzhao_img.setOnClickListener(this);
        commit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        if (v==dianzhao_img){
            // The dialog subclass supplies both choices, and each one dismisses the dialog before
            // it starts the picker or the camera.
            ModifyAvatarDialog modifyAvatarDialog = new ModifyAvatarDialog(
                    context, R.style.mydialogstyle) {

                @Override
                public void doGoToImg() {
                    dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, FLAG_CHOOSE_IMG);
                }

                @Override
                public void doGoToPhone() {
                    dismiss();
                    // Capture starts only when external storage is mounted; otherwise the choice
                    // does nothing. The empty catch below also makes it do nothing when no app can
                    // handle the camera intent.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        try {
                            localTempImageFileName = "";
                            // The name is the current time in milliseconds plus ".png", for
                            // example 1500000000000.png, so each capture writes its own file.
                            localTempImageFileName = String.valueOf((new Date()).getTime()) + ".png";
                            File filePath = new File(Constant.PIC_SCREENSHOT);
                            // mkdirs creates the directory and any missing parents before the
                            // camera is told to write there.
                            if (!filePath.exists()) {
                                filePath.mkdirs();
                            }
                            System.out.println(filePath);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            File f = new File(filePath, localTempImageFileName);
                            Uri u = Uri.fromFile(f);

                            intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                            // EXTRA_OUTPUT makes the camera write the image into that file, so the
                            // capture branch of onActivityResult reads the file rather than the
                            // returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                            startActivityForResult(intent, FLAG_CHOOSE_PHONE);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                }
            };
            modifyAvatarDialog.show();
        }
        if (v==commit_btn){
            RequestParams params=new RequestParams();
            params.put("shopId",id);
            // path is set only after a crop finishes; until then the user is prompted to choose a
            // sign and nothing is sent.
            if (path != null && !"".equals(path.trim())){
                File file=new File(path);
                try {
                    // If adding the file throws, the exception is printed and the post below still
                    // runs.
                    params.put("file",file);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // ResponseListener receives pd, the layout found in loadViewLayout; on success a
                // confirmation toast is shown and the screen closes.
                RestClient.post(UrlUtils.shopLogo(context),params,context,new ResponseListener(context,pd){

                    @Override
                    public void success(int arg0, Header[] arg1, JSONObject result) {
                        ToastUtils.show(context,"修改店招成功");
                        finish();
                    }
                });
            }else ToastUtils.show(context,"请先选择店招");
        }
    }

    /**
     * Absolute path of the cropped image; null until a crop result arrives. The commit button
     * uploads this file.
     */
    private String path;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code, or without RESULT_OK (for example a cancelled
        // picker), match no branch and change nothing.
        if (requestCode == FLAG_CHOOSE_IMG && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A URI with an authority is resolved through the content resolver's DATA column
                // to get a file path; a URI without one is passed straight on as a file path.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = context.getContentResolver().query(uri, new String[] {
                            MediaStore.Images.Media.DATA
                    }, null, null, null);
                    if (null == cursor) {
                        Toast.makeText(context, "图片没找到", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // Null when the cursor has no first row or no DATA column, which leads to the
                    // not-found toast. This local path is separate from the field of the same
                    // name.
                    String path = cursor.moveToFirst() && index != -1 ? cursor.getString(index) : null;
                    cursor.close();
                    if (null == path) {
                        Toast.makeText(context, "图片没找到", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context, CropImageActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                } else {
                    Intent intent = new Intent(context, CropImageActivity.class);
                    intent.putExtra("path", uri.getPath());
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                }
            }
        } else if (requestCode == FLAG_CHOOSE_PHONE && resultCode == Activity.RESULT_OK) {
            // The capture result carries no path, so the file is rebuilt from the same directory
            // and the saved name.
            File f = new File(Constant.PIC_SCREENSHOT, localTempImageFileName);
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra("path", f.getAbsolutePath());
            startActivityForResult(intent, FLAG_MODIFY_FINISH);
        } else if (requestCode == FLAG_MODIFY_FINISH && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The crop screen returns its output file under "path"; the file is decoded here
                // only for the preview.
                path = data.getStringExtra("path");
                Bitmap b= BitmapFactory.decodeFile(path);
                dianzhao_img.setImageBitmap(b);
            }
        }
    }
}
