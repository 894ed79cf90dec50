/*
 * Shows one image full screen from the URL in the "savePictureUrl" extra, loaded with Glide into a
 * PhotoView. init builds the request options and reads the extra before initView loads the image,
 * so the URL is set when loading starts. A single tap closes the screen. Storage permission
 * requests go through EasyPermissions with the CALL_ALBUM code, and the system's permission
 * results are passed on to it in onRequestPermissionsResult.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

/**
 * 查看大图
 */
public class PhotoViewActivity extends MyStatueBarActivity implements EasyPermissions.PermissionCallbacks {
    PhotoView photoview;
    /**
     * Glide options for the load in initView: normal priority, with image_loading shown both while
     * loading and on error.
     */
    public RequestOptions options;
    /**
     * Request code for both the storage permission request and the app-settings dialog.
     */
    private final int CALL_ALBUM = 1002;// 请求访问权限
    /**
     * Starts empty so it is non-null when there is no Intent; an Intent without the extra sets it
     * to null.
     */
    private String savePictureUrl = "";

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_photoview );
        init();
    }

    private void init() {
        options = new RequestOptions()
                .priority( Priority.NORMAL )
                .error( R.drawable.image_loading )
                .placeholder( R.drawable.image_loading );
        Intent intent = getIntent();
        if (intent != null) {
            savePictureUrl = intent.getStringExtra( "savePictureUrl" );
        }
        initView();
        initListener();
    }

    private void initView() {
        photoview = findViewById( R.id.photoview );
        photoview.enable();
        // The load is asynchronous; the placeholder from options shows until the image arrives.
        Glide.with( mContext ).load( savePictureUrl ).apply( options ).into( photoview );
    }

    private void initListener() {
        photoview.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // A single tap anywhere on the image closes the viewer.
                finish();
            }
        } );
        photoview.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick( View v ) {
                savePictureUrl.equals( "" );

                // Returning false leaves the long press unconsumed.
                return false;
            }
        } );
    }

    /**
     * 保存图片
     */
    private void doSavePicture( final String url, final Context context ) {
        AlertDialog confirmDialog = new AlertDialog.Builder( this ).setTitle( "保存图片" ).setMessage( "确认保存图片到相册？" )
                .setPositiveButton( "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        requestAlbumPermission( url, context );
                    }
                } ).setNegativeButton( "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {

                    }
                } )
                .create();
        confirmDialog.show();
        confirmDialog.getButton( DialogInterface.BUTTON_NEGATIVE ).setTextColor( Color.BLACK );
    }

    /**
     * 请求访问相册权限
     */
    private void requestAlbumPermission( String url, Context context ) {

        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks only when either permission is missing; when both are already granted nothing
        // happens here.
        if (!EasyPermissions.hasPermissions( this, perms )) {
            // Ask for one permission
            EasyPermissions.requestPermissions( this, "请求访问相册限！",
                    CALL_ALBUM, perms );
        }
    }

    /**
     * EastPermission 回调
     */
    @Override
    public void onPermissionsGranted( int requestCode, List<String> perms ) {

        savePictureUrl.equals( "" );
    }

    @Override
    public void onPermissionsDenied( int requestCode, List<String> perms ) {


        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied( this, perms )) {
            // Shown only when some permission was denied with "don't ask again", since the system
            // will no longer prompt; its result comes back under CALL_ALBUM.
            new AppSettingsDialog.Builder( this )
                    .setTitle( "提示" )
                    .setRationale( "为了您能正常从保存图片到相册，请开启读写权限！" )
                    .setPositiveButton( "去设置" )
                    .setNegativeButton( "取消" )
                    .setRequestCode( CALL_ALBUM )
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults ) {
        // Without the forwarding below, EasyPermissions never calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult( requestCode, permissions, grantResults, this );
    }

    @Override
    protected void onPause() {
        /**
         * 去掉动画
         */
        overridePendingTransition( 0, 0 );
        // Because this sits in onPause, it covers whatever transition leaves this screen,
        // including the finish() from a tap.
        super.onPause();
    }

}
