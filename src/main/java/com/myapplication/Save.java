/*
 * Renders the text received from the launching screen into a bitmap with a bundled font, shows it
 * as a preview, and lets the user recolor it, resize it, save it or share it. onCreate reads the
 * extras into fields; the color and size handlers change those fields and redraw through drawText.
 * Save and Share first check the storage write permission, ask through a dialog, and request it
 * with code 0 or 1, which onRequestPermissionsResult routes back to saveImage or shareImage. The
 * file field carries the last written file from Create_Image_Jpeg to shareImage.
 */
package com.myapplication;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Save extends AppCompatActivity{

    // Upper bound for the image width and height in pixels
    int max_size=3379;
    /**
     * Loaded once in onCreate and reused for the buttons and for every render, so it must be set
     * before any draw method runs.
     */
    Typeface font;
    String Gokturk_Text;
    /**
     * Latest preview bitmap, replaced on every recolor or resize; the save methods receive it but
     * render their own bitmap from the fields.
     */
    Bitmap img;
    ImageView GokturkImg;
    ImageButton red,green,blue,black,white,kahve;
    /**
     * Current text color: black at start, changed only by clickImageButtons, and used by the
     * resize handlers and both save paths.
     */
    int color;
    /**
     * Wrap width in pixels from the caller; it becomes the bitmap width whenever it is passed to a
     * draw method.
     */
    int Gokturk_Text_Width;
    int Gokturk_Text_Size;String[] Gokturk_length;
    Button Button_Minus;
    Button Button_Plus;
    Button Button_Save ;
    Button Button_Share ;

    /**
     * Reads the text, width and size from the extras and draws the first black preview before any
     * user action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        // The asset path must exist in the package, or createFromAsset fails and the activity
        // cannot start.
        font = Typeface.createFromAsset(getAssets(), "fonts/yeni.ttf");

        Button_Plus=findViewById(R.id.size_up);
        Button_Plus.setTypeface(font);
        Button_Plus.setText("+");

        Button_Minus=findViewById(R.id.size_down);
        Button_Minus.setTypeface(font);
        Button_Minus.setText("-");

        Button_Save =findViewById(R.id.saveButton);
        Button_Save.setTypeface(font);
        Button_Save.setText("Save");
        Button_Save.setClickable(true);

        Button_Share =findViewById(R.id.shareButton);
        Button_Share.setTypeface(font);
        Button_Share.setText("Share");
        Button_Share.setClickable(true);


        GokturkImg=findViewById(R.id.Gokturk_Img);

        red=findViewById(R.id.red);
        green=findViewById(R.id.green);
        blue=findViewById(R.id.blue);
        black=findViewById(R.id.black);
        white=findViewById(R.id.white);
        kahve=findViewById(R.id.kahve);



        // getInt returns 0 for a key that is absent from the extras.
        Bundle extras = getIntent().getExtras();

        Gokturk_Text=extras.getString("Gokturk_Text");
        Gokturk_Text_Width=extras.getInt("Gokturk_Text_Width");
        Gokturk_Text_Size=extras.getInt("Gokturk_Text_Size");
        // Example: a received size of 20 becomes 21 here, and 21 is the base for later plus and
        // minus steps.
        Gokturk_Text_Size+=1;
        color=Color.BLACK;

        // Example: width 3000 gives 4500, which is at least 3379, so the preview is drawn 3378
        // pixels wide at size (int)(21*1.5)=31; width 2000 gives 3000, so the else branch draws at
        // width 2000 and size 21.
        if(Gokturk_Text_Width*1.5>=max_size){
            if(Gokturk_Text_Width*1.5>=max_size)
                img=drawText( Gokturk_Text, max_size-1, (int)(Gokturk_Text_Size*1.5),font,Color.BLACK,true);
            else if(Gokturk_Text_Width*1.5<max_size)
                img=drawText( Gokturk_Text, (int)(Gokturk_Text_Width*1.5), Gokturk_Text_Size,font,Color.BLACK,true);
            else
                img=drawText(Gokturk_Text, max_size-1, Gokturk_Text_Size,font,Color.BLACK,true);
        }
        else
            img=drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,Color.BLACK,true);

        GokturkImg.setImageBitmap(img);

    }




    /**
     * Inflates menu_save; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_save, menu);
        return true;
    }
    /**
     * Always reports the item as handled, including ids that reach default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch (item.getItemId()){
            case R.id.about:
                Intent intent=new Intent(getApplicationContext(),SaveAbout.class);
                startActivity(intent);
                break;
            case R.id.exit:

                // Both targets are started with CLEAR_TOP, which removes activities above an
                // existing instance of the target in the task; the EXIT extra is left for those
                // activities to read.
                Intent exit=new Intent(getApplicationContext(),Yenisey.class);
                exit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                exit.putExtra("EXIT", true);
                startActivity(exit);

                Intent exit2=new Intent(getApplicationContext(),Orkhon.class);
                exit2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                exit2.putExtra("EXIT", true);
                startActivity(exit2);

                break;
            default:

                break;
        }
        return true;
    }



    /**
     * Matches the clicked view by identity against the six color buttons; any other view leaves
     * color unchanged but still triggers the redraw.
     */
    public void clickImageButtons(View view){

        if (view == red) {
            color=Color.RED;
        }
        else if(view == green){

            color=Color.argb(255,0,156,0);
        }
        else if(view == blue){
            color=Color.argb(255,0,0,156);
        }

        else if(view == white){
            color=Color.WHITE;
        }
        else if(view == kahve){
            color=Color.argb(255,148,74,0);
        }
        else if(view == black){
            color=Color.BLACK;
        }
        // Redraws at the received width with maxSize true, so the preview height is clamped at
        // 3378 pixels.
        img=drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,color,true);
        GokturkImg.setImageBitmap(img);

    }

    /**
     * Each press adds 4 to the size, e.g. 21 becomes 25, and redraws in the current color.
     */
    public void fontSize_increase(View view) {


        Gokturk_Text_Size+=4;

        img=drawText(Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,color,true);
        GokturkImg.setImageBitmap(img);


    }

    /**
     * Each press subtracts 4, e.g. 25 becomes 21, and redraws in the current color.
     */
    public void fontSize_decrease(View view) {

        Gokturk_Text_Size-=4;

        img=drawText( Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,color,true);
        GokturkImg.setImageBitmap(img);
    }



    /**
     * Last file written by a save method; shareImage reads it right after Create_Image_Jpeg, which
     * sets it to null on failure.
     */
    File file;
    /**
     * With permission already granted this goes straight to the background-color dialog; otherwise
     * the user must accept the explanation before the system prompt appears.
     */
    public void Image_Save(View view) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


            alertDialog.setMessage(R.string.IzinAciklama);

            alertDialog.setTitle(R.string.IzinHeader);

            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    showPermission(0);
                }
            });


            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showToast();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();

        } else {
            saveImage();
        }

    }

    /**
     * Both branches issue the same request; the requestCode decides which action
     * onRequestPermissionsResult resumes.
     */
    private void showPermission(int requestCode) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(Save.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(Save.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {

            ActivityCompat.requestPermissions(Save.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    /**
     * Code 0 resumes saving and code 1 resumes sharing; an empty result array, as after a
     * cancelled prompt, shows the settings hint instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantresult) {

        switch (requestCode) {
            case 0:
                if (grantresult.length > 0 && grantresult[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    showToast();
                }
                break;

            case 1:
                if (grantresult.length > 0 && grantresult[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                } else {
                    showToast();
                }
                break;
        }

    }

    /**
     * Points the user to the app's permission settings, for cases where the permission was
     * refused.
     */
    private void showToast() {
        Toast.makeText(this,"Later Settings -> Application -> OldTurkicKeyboard ->Permissions.",Toast.LENGTH_LONG).show();

    }

    /**
     * The transparent choice produces a PNG and the white choice a JPEG, because only PNG keeps
     * the alpha channel.
     */
    private void saveImage() {

        TextView message = new TextView(this);
        message.setText("\n\nBackground Color:");
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.BLACK);

        AlertDialog.Builder pozitif=new AlertDialog.Builder(this);
        pozitif.setMessage("Most image viewers show transparent background as black color, so you may not see the text in such image viewers. However, you can see that the background is transparent in all image editors. Thus, if you paste the text on another image, you will see that the bottom image is kept as background of the text.");
        pozitif.setTitle("Choose Background Color").setView(message);
        pozitif.setPositiveButton("Transparent", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Create_Image(img, false);
            }
        });

        pozitif.setNegativeButton("White", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Create_Image_Jpeg(img, false);
            }
        });
        AlertDialog alert=pozitif.create();
        alert.show();

    }

    /**
     * Renders a fresh transparent bitmap from the fields, writes it as a PNG in Downloads, and
     * registers it in the media store.
     */
    public void Create_Image(Bitmap img,boolean sharing)
    {
        Bitmap image;
        // With sharing true and a widened width of at least 3379, the image is 3378 pixels wide
        // with clamped height; otherwise it uses the received width with no height clamp.
        if(Gokturk_Text_Width*1.5>=max_size && sharing)
        {
            if(Gokturk_Text_Width*1.5>=max_size)
                image=drawTextTransparan( Gokturk_Text, max_size-1, Gokturk_Text_Size,font,color,true);
            else if(Gokturk_Text_Width*1.5<max_size)
                image=drawTextTransparan( Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,color,true);
            else
                image=drawTextTransparan( Gokturk_Text, max_size-1, Gokturk_Text_Size,font,Color.BLACK,true);
        }
        else
            image=drawTextTransparan( Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,color,false);



        // The name has a resolution of one second, so two saves within the same second produce the
        // same file name.
        String CharTimeStamp = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss").format(new Date());


        try{



            file = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CharTimeStamp+".png");
            OutputStream fOut=new FileOutputStream(file);


            // PNG is lossless, so the quality value 85 has no effect here.
            image.compress(Bitmap.CompressFormat.PNG, 85, fOut);

            fOut.flush();
            fOut.close();
            // insertImage copies the file into the media store; OutOfMemoryError is an Error, not
            // an Exception, so it needs its own catch to avoid ending the app.
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(), file.getName(), file.getName());
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(),"Resim boyutu çok büyük olduğundan oluşturulamadı !",Toast.LENGTH_LONG).show();
            }
            Toast.makeText(getApplicationContext(),"Metin arkaplanı saydam olacak şekilde Download dizinine kaydedilmiştir.",Toast.LENGTH_LONG).show();

        }
        catch(Exception e)
        {
            // Any failure in creating or writing the file ends here; file keeps whatever value it
            // had before.
            Toast.makeText(getApplicationContext(),"Resim oluşturulamadı!",Toast.LENGTH_LONG).show();

        }


    }

    /**
     * Same flow as Create_Image, but uses the white-background renderer and JPEG, so the output
     * has no transparency.
     */
    public void Create_Image_Jpeg(Bitmap img,boolean sharing)
    {

        Bitmap image;
        if(Gokturk_Text_Width*1.5>=max_size && sharing)
        {
            if(Gokturk_Text_Width*1.5>=max_size)
                image=drawText( Gokturk_Text, max_size-1, Gokturk_Text_Size,font,color,true);
            else if(Gokturk_Text_Width*1.5<max_size)
                image=drawText( Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,color,true);
            else
                image=drawText( Gokturk_Text, max_size-1, Gokturk_Text_Size,font,Color.BLACK,true);
        }
        else
            image=drawText( Gokturk_Text, Gokturk_Text_Width, Gokturk_Text_Size,font,color,false);



        String CharTimeStamp = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss").format(new Date());


        try{


            file = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CharTimeStamp+".jpg");
            OutputStream fOut=new FileOutputStream(file);
            // The RGB_565 bitmap from drawText has no alpha, which suits JPEG.
            image.compress(Bitmap.CompressFormat.JPEG, 85, fOut);

            fOut.flush();
            fOut.close();


            try {

                MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(), file.getName(), file.getName());
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(),"Resim boyutu çok büyük olduğundan oluşturulamadı !",Toast.LENGTH_LONG).show();
            }
            Toast.makeText(getApplicationContext(),"Metin arkaplanı beyaz olarak Download dizinine kaydedilmiştir.",Toast.LENGTH_LONG).show();

        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(),"Resim oluşturulamadı !",Toast.LENGTH_LONG).show();
            // Cleared so that shareImage stops instead of sharing an older file.
            file = null;

        }

    }

    /**
     * Wraps the text at textWidth, paints it on a white RGB_565 bitmap and returns it; returns
     * null when the bitmap cannot be created.
     */
    public Bitmap drawText(String text, int textWidth,int textSize,Typeface type ,int color,boolean maxSize) {

        Bitmap bitmap;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setTypeface(type);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);

        // The last three arguments are a 1.1 line-spacing multiplier, 1.0 pixel of extra spacing
        // and font padding included in the height.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f,1.0f, true);

        // With maxSize true, a layout height of 3379 or more is cut to 3378 rows, so the lowest
        // lines are not drawn.
        if (staticLayout.getHeight() >= max_size&&maxSize)
            bitmap = Bitmap.createBitmap(textWidth, max_size-1, Bitmap.Config.RGB_565);
        else
            try {
                // Bitmap.createBitmap throws IllegalArgumentException for a width or height of
                // zero or less, which the catch turns into a toast and a null result.
                bitmap = Bitmap.createBitmap(textWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
            } catch (Exception g) {
                Toast.makeText(getApplicationContext(), "Resim boyutu çok büyük olduğundan oluşturulamadı !", Toast.LENGTH_LONG).show();
                return null;
            }

        Canvas canvas = new Canvas(bitmap);
        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.WHITE);
        // The white fill comes before the layout is drawn, so the text lies on an opaque
        // background.
        canvas.drawPaint(bgPaint);
        canvas.save();
        // A translation of (0, 0) keeps the layout at the top-left corner; save and restore leave
        // the canvas state as it was.
        canvas.translate(0, 0);
        staticLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    /**
     * Same layout and clamping as drawText, but on an ARGB_8888 bitmap whose background is
     * cleared, so only the glyph pixels are opaque.
     */
    public Bitmap drawTextTransparan(String text, int textWidth,int textSize,Typeface type ,int color,boolean maxSize) {

        Bitmap bitmap;

        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(type);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);

        StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.1f,1.0f, true);

        if (staticLayout.getHeight() >= max_size&&maxSize)
            bitmap = Bitmap.createBitmap(textWidth, max_size-1, Bitmap.Config.ARGB_8888);
        else
            try {
                bitmap = Bitmap.createBitmap(textWidth, staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (Exception g) {
                Toast.makeText(getApplicationContext(), "Resim boyutu çok büyük olduğundan oluşturulamadı !", Toast.LENGTH_LONG).show();
                return null;

            }


        Canvas canvas = new Canvas(bitmap);
        Paint bgPaint = new Paint();
        // CLEAR sets every pixel to fully transparent, so only the text drawn afterwards has
        // alpha.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(bgPaint);
        canvas.save();
        canvas.translate(0, 0);
        staticLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    /**
     * Same permission flow as Image_Save, but it resumes with request code 1 and sharing.
     */
    public void shareFunction(View view) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            alertDialog.setMessage(R.string.IzinAciklama);

            alertDialog.setTitle(R.string.IzinHeader);

            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    // Sharing continues in onRequestPermissionsResult once granted
                    showPermission(1);
                }
            });


            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showToast();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();
        } else {
            shareImage();
        }

    }

    /**
     * Always writes a white-background JPEG first, then shares that file; it returns without
     * sharing if the write failed.
     */
    private void shareImage() {

        Create_Image_Jpeg(img,false);
        if (file == null)
            return;
        String bitmapPath = file.getAbsolutePath();
        // Capacity 2 matches the two values put in; DATA points the media store at the file
        // already on disk.
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, bitmapPath);
        // The returned content Uri, rather than the file path, is what the receiving app gets in
        // EXTRA_STREAM.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lists every app that accepts an image/jpeg ACTION_SEND.
        startActivity(Intent.createChooser(share, "Paylaş"));


    }



}
