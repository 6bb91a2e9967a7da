/*
 * Shares an image by writing it as a full-quality JPEG into the app's external cache directory and
 * then launching an ACTION_SEND chooser with a file Uri to it. If any step fails, the exception is
 * logged and the progress dialog is dismissed.
 */
package com.renrimex.puzzlegames.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.renrimex.puzzlegames.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareHelper {

    public interface ShareHelperInterface{
        void ShareFinished();
    }

    ShareHelperInterface shareHelperInterface = null;

    public void setShareHelperInterface(ShareHelperInterface shareHelperInterface) {
        this.shareHelperInterface = shareHelperInterface;
    }

    private Activity activityInstance = null;
    ProgressDialog progresDialog;
    public ShareHelper(Activity act){
        activityInstance = act;
    }

    /**
     * The output always goes to the same file name, so each share overwrites the previous default
     * image.
     */
    public void ShareDeafultImage(){
        try{
            Log.i("SHARE","UPAO OVDE");
            Bitmap bm= BitmapFactory.decodeResource(activityInstance.getResources(),
                    R.drawable.share_img);
            File f = new File(activityInstance.getExternalCacheDir()+"/Jigasw Puzzles.jpg");
            FileOutputStream outStream = new FileOutputStream(f);
            // Quality 100 is the highest JPEG setting. The file is written and closed before the
            // intent references it.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
            shareintent.setType("image/jpg");
            shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, activityInstance.getResources().getString(R.string.app_name));
            shareintent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            activityInstance.startActivity(shareintent);
            Log.i("SHARE","DOSO DO KRAJA");
        }catch(Exception e){
            Log.i("SHARE",e.toString());
            // On any failure, from decoding through starting the activity, the exception is logged
            // and the dialog is dismissed. Nothing is reported to the caller.
            DismissProgresDialog();
        }
    }

    public void ShareOneImage(String imagePath){
        try{
            // If the path can't be decoded, bm is null, and the exception from compress closes the
            // stream and lands in the outer catch.
            Bitmap bm = BitmapFactory.decodeFile(imagePath, null);
            try{
                // This runs before the new file is written, so the clear cannot remove the image
                // that is about to be shared. Any exception it throws is ignored.
                UtilsHelper.ClearCache(activityInstance);
            }catch(Exception e){
            }

            // The timestamp has one-second resolution. Two shares within the same second write to
            // the same file name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
            String currentTimeStamp = dateFormat.format(new Date());

            File f = new File(activityInstance.getExternalCacheDir()+"/"+currentTimeStamp+".jpg");
            // try-with-resources closes the stream even if compress or flush throws.
            try (FileOutputStream outStream = new FileOutputStream(f)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            }
            Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
            shareintent.setType("image/jpg");
            shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, activityInstance.getResources().getString(R.string.app_name));
            shareintent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));

            // Request code 1 lets the activity recognise the result when the share screen returns.
            activityInstance.startActivityForResult(shareintent, 1);
        }catch(Exception e){
           Log.i("SHARE",e.toString());
           DismissProgresDialog();
        }
    }

    /**
     * Any dialog still showing is dismissed when the activity comes back into view, for example
     * after the share screen closes.
     */
    public void onResume(){
        DismissProgresDialog();
    }

    public void DismissProgresDialog(){
        if(progresDialog!=null){
            progresDialog.dismiss();
        }
    }

    private void ShowProgressDialog(){
        // One dialog is created lazily, then reused on every later show. It cannot be dismissed by
        // touching outside it or by pressing back.
        if(progresDialog == null){
            progresDialog = new ProgressDialog(activityInstance);
            progresDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progresDialog.setIndeterminate(true);
            progresDialog.setCanceledOnTouchOutside(false);
            progresDialog.setCancelable(false);
        }
        progresDialog.show();
    }

    private void ToastMessage(String poruka){
        Toast.makeText(activityInstance, poruka, Toast.LENGTH_SHORT).show();
    }
}
