/*
 * Static helpers convert images between files, Bitmaps, Drawables, byte arrays and Base64 text,
 * shrink them, test whether they are mostly white, scale or rotate them, and write them to disk.
 * Decoding from a path first reads only the bounds to pick an inSampleSize against a 480 by 800
 * box, then compressImage(Bitmap) lowers JPEG quality until the encoding is at most 100 KB and
 * decodes those bytes back into a Bitmap. imageObject, compressImageAndToBase64 and
 * writeIntoFile(String) build on that path-based shrink and then re-encode the result, as PNG for
 * Base64 text or as JPEG written back over the source file. The class holds no fields, so calls
 * need no order between them.
 */
package com.i61.draw.common.live.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapUtil {

    /**
     * 将BASE64字符串转换为图片
     */
    public static Bitmap Base64ToBitMap(String imageString) {
        // Base64.DEFAULT accepts text with line breaks; decodeByteArray returns null when the
        // bytes are not a decodable image, so callers must handle a null Bitmap.
        byte[] buffer = Base64.decode(imageString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    /**
     * 将图片转换为 base64 字符串
     */
    public static String BitMapToBase64(String bitmapStr) {
        if (TextUtils.isEmpty(bitmapStr)) {
            return "";
        }
        // The file is decoded at full size with no sampling, unlike compressImage(String), so a
        // large photo is held in memory at its full pixel count before the PNG encoding.
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapStr);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] b = outputStream.toByteArray();
        // Flag 0 is Base64.DEFAULT, which wraps the output into lines of 76 characters, so the
        // string contains newlines.
        return new String(Base64.encode(b, 0));

    }

    /**
     * 图片转byte
     * @param bitmap
     * @return
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here; the bytes keep any
        // transparency.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * 图片压缩
     * @param oldBitmap
     * @return
     */
    public static Bitmap comp(Bitmap oldBitmap) {
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        oldBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Bitmap newBitmap = null;
        //判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        if (baos.toByteArray().length / 1024 > 1024) {
            //重置baos即清空baos
            baos.reset();
            //这里压缩50%，把压缩后的数据存放到baos中
            oldBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        // Integer division gives whole kilobytes, so the 50 quality re-encode only happens above
        // 1024 KB, e.g. 1,049,600 bytes gives 1025 and is re-encoded while 1,048,576 bytes gives
        // 1024 and is not.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream returns null and only fills outWidth and
        // outHeight, so no pixel memory is used for this pass.
        newOpts.inJustDecodeBounds = true;
        ////此时返回bm为空
        BitmapFactory.decodeStream(isBm, null, newOpts);
        // 缩放比，用高或者宽其中较大的一个数据进行计算
        int ww = newOpts.outWidth;
        int hh = newOpts.outHeight;
        // A square image (ww == hh) is scaled by the width branch.
        float hh1 = 800f;//分别设置为缩放后的图片大小，最大为480*800
        float ww1 = 480f;
        //图片宽度大于高度，根据宽度固定大小缩放
        int be = 1;
        // For a 1920 by 1080 image the width branch gives be = 1920 / 480 = 4; for 1080 by 2400
        // the height branch gives 2400 / 800 = 3, which the decoder rounds down to the power of
        // two 2.
        if (ww >= hh && ww > ww1) {
            be = (int) (newOpts.outWidth / ww1);
        } else if (ww < hh && hh > hh1) {
            //图片高度>宽度，根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh1);
        }
        //设置缩放比例
        newOpts.inSampleSize = be > 0 ? be : 1;
        // 重新开始读入图片，再次在解码这些图片到内存中去
        newOpts.inJustDecodeBounds = false;
        // The first stream was consumed by the bounds pass, so a fresh stream over the same bytes
        // is needed for the real decode.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        newBitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // The sampled Bitmap is passed through the 100 KB quality loop, so the result has been
        // JPEG-encoded up to three times and carries no transparency.
        return compressImage(newBitmap);
    }

    /**
     * 图片压缩 使慢慢缩小大小直到刚好小于图片最大值
     * @param oldBitmap
     * @return
     */
    public static Bitmap compressImage(Bitmap oldBitmap) {
        int size = 100;//新图片最大为100kb
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas of the input come back opaque in the
        // returned Bitmap.
        oldBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;//初始化最高质量进行压缩
        // The loop runs while the encoded size is over 100 KB. The first pass inside re-encodes at
        // 100, the same as before the loop, so quality only starts dropping on the second pass.
        // Each pass lowers quality by 10, and the loop stops once quality would go below 0.
        while (baos.toByteArray().length / 1024 > size && options >= 0) {
            baos.reset();//重置baos即清空baos
            oldBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%,把压缩后的数据存放到baos中
            options -= 10;//每次减缩10%大小
        }
        // If even quality 0 leaves the bytes above 100 KB, the loop ends on the options check and
        // those oversized bytes are still decoded and returned.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return newBitmap;
    }


    /**
     * 图片压缩：降低JPEG质量直到不大于 maxSizeKb（质量降到10为止）
     */
    public static Bitmap compressImage(Bitmap oldBitmap, int maxSizeKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        oldBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality drops before each re-encode and stops at 10, e.g. with maxSizeKb 50 it tries
        // 100, 90, down to 10 and returns the quality 10 result even if that is still over 50 KB.
        while (baos.toByteArray().length / 1024 > maxSizeKb && options > 10) {
            options -= 10;
            baos.reset();
            oldBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * 图片压缩并且转为base64
     * @param bitmapStr
     * @return
     */
    public static String compressImageAndToBase64(String bitmapStr) {
        if (TextUtils.isEmpty(bitmapStr)) {
            return "";
        }

        // This goes through the sampled, 100 KB JPEG path; the PNG re-encode below is lossless, so
        // the Base64 length is not bounded by that 100 KB limit.
        Bitmap bitmap = compressImage(bitmapStr);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] b = outputStream.toByteArray();
        return new String(Base64.encode(b, 0));
    }



    /**
     * Drawable转换成Bitmap
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // The drawable's own Bitmap is handed back, not a copy, so recycling the result also
        // affects the drawable.
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }else{
            // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below
            // 1, so such a drawable is rendered into a 1 by 1 bitmap.
            Bitmap b = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(b);
            // The bounds must match the canvas, or the drawable would paint into whatever bounds
            // it had before.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return b;
        }
    }

    /**
     * 获取文件图片，并返回bitmap
     * @param localPath
     * @return
     */
    @Nullable
    public static Bitmap file2Bitmap(String localPath) {
        // A path to a directory also passes exists(), and decodeFile then returns null, as it does
        // for any file it cannot decode.
        boolean isFileExit = new File(localPath).exists();
        if (isFileExit) {
            Bitmap cachedImage = BitmapFactory.decodeFile(localPath);
            return cachedImage;
        }
        return null;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // From API 19 the size of the whole allocation is reported, which can exceed the pixel
        // data of a reused bitmap; older levels fall back to byte count, then to row bytes times
        // height.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? bitmap.getAllocationByteCount()
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? bitmap.getByteCount()
                : bitmap.getRowBytes() * bitmap.getHeight();

    }

    private static int[] getPicturePixel(Bitmap mBitmap) {
        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeight = mBitmap.getHeight();
        // One int per pixel in row-major order, e.g. 1080 by 1920 needs 2,073,600 ints, about 8.3
        // MB, on top of the bitmap itself.
        int[] mPixels = new int[mBitmapWidth * mBitmapHeight];
        mBitmap.getPixels(mPixels, 0, mBitmapWidth, 0, 0, mBitmapWidth, mBitmapHeight);
        return mPixels;
    }

    /**
     * 判断白色区间
     * @param b
     * @return
     */
    private static Boolean getWhiteDiff(int b) {
        // A channel counts as white at 0.99 of 255 or more, which only the values 253, 254 and 255
        // reach, since 252 / 255 is about 0.988.
        float v = b * 1.0f / 255;
        return v >= 0.99;
    }


    /**
     * 将文件路径对应的图片转base64，并获取图片格式
     * @param bitmapStr 图片绝对路径
     * @return map base64 imageBase64  imageFormat
     */
    public static Map<String, String> imageObject(String bitmapStr) {
        Map<String, String> res = new HashMap<>();
        if (TextUtils.isEmpty(bitmapStr)) {
            return res;
        }

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // This bounds-only pass returns null; the variable is only reassigned later to the
        // compressed result.
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapStr, newOpts);
        newOpts.inJustDecodeBounds = false;
        // If the file cannot be read, both sizes are -1, be stays 1, and the decode below returns
        // null, giving an empty map.
        int ww = newOpts.outWidth;
        int hh = newOpts.outHeight;
        float hh1 = 800f;//分别设置为缩放后的图片大小，最大为480*800
        float ww1 = 480f;
        //图片宽度大于高度，根据宽度固定大小缩放
        int be = 1;
        if (ww >= hh && ww > ww1) {
            be = (int) (newOpts.outWidth / ww1);
        } else if (ww < hh && hh > hh1) {
            //图片高度>宽度，根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh1);
        }
        //设置缩放比例
        newOpts.inSampleSize = be > 0 ? be : 1;
        Bitmap newBitmap = BitmapFactory.decodeFile(bitmapStr, newOpts);
        if (newBitmap == null) {
            return res;
        }

        // The sampled bitmap goes through the 100 KB JPEG loop and is then stored as PNG Base64
        // under the key imageBase64.
        bitmap = compressImage(newBitmap);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] b = outputStream.toByteArray();
        String image = new String(Base64.encode(b, 0));
        res.put("imageBase64", image);

        // newOpts is reused, so mimeTypeImage sets inJustDecodeBounds back to true and reads the
        // file a third time only to get outMimeType.
        String imageType = mimeTypeImage(bitmapStr, newOpts);
        res.put("imageFormat", imageType);

        return res;
    }

    /**
     * 判断白色区域占比是否超过95%
     * @param bitmap
     * @return
     */
    public static boolean judgeBitmapIsWhite(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        // Alpha is not tested here, so a transparent pixel with white color channels still counts
        // as white.
        int[] pixel = getPicturePixel(bitmap);
        float len = pixel.length;
        float whiteLen = 0;
        for (int i = 0 ; i< pixel.length; i++) {
            int p = pixel[i];
            // 取高两位
            int r = (p & 0xff0000) >> 16;
            // 取中两位
            int g = (p & 0xff00) >> 8;
            // 取低两位
            int b = p & 0xff;

            if (getWhiteDiff(r) && getWhiteDiff(g) && getWhiteDiff(b)) {
                whiteLen++;
            }
        }
        // The caller's bitmap is recycled on every non-null path, so it must not be drawn or used
        // after this call.
        bitmap.recycle();
        float percent = whiteLen / len;
        // The share must be strictly greater than 0.95, e.g. a 100 by 100 bitmap needs at least
        // 9501 white pixels.
        return percent > 0.95f;
    }

    /**
     * 判断纯白像素（getPixel 为 -1）占比是否超过95%
     * @param bitmap
     * @return
     */
    public static Boolean judgeBitmapIsWhite2(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        // Width times height is an int product taken before the conversion to Float.
        Float allPixels = Float.valueOf(picWidth * picHeight);
        float whiteLen = 0;
        for (int i =0; i<picWidth; i++){
            for (int j=0; j<picHeight; j++){
                // getPixel returns -1 only for 0xFFFFFFFF, so a pixel counts only when it is fully
                // opaque and every channel is exactly 255; unlike judgeBitmapIsWhite the bitmap is
                // not recycled.
                if (bitmap.getPixel(i, j) == -1){
                    whiteLen++;
                }
            }
        }
        float percent = whiteLen / allPixels;
        if (percent > 0.95f){
            return true;
        }else {
            return false;
        }
    }



    /**
     * 将图片保存至本地
     * @param context
     * @param bitmap
     * @param bitName
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String bitName) {
        FileOutputStream out;
        try {
            // The file goes into the app's external files subdirectory named image as bitName.jpg,
            // replacing any file of that name; an IOException is only printed, so the caller gets
            // no result.
            String saveFilePath = context.getExternalFilesDir("image").getPath() + "/" + bitName + ".jpg";
            out = new FileOutputStream(saveFilePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把图片文件压缩后写回原文件
     * @param filePath 图片路径
     * @return true/false
     */
    public static boolean writeIntoFile(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return false;
        }
        // The file is replaced by the sampled, 100 KB-limited image, but written back at JPEG
        // quality 100, so the new file size is not bounded by 100 KB; a null from compressImage
        // makes this return false.
        return writeIntoFile(compressImage(filePath), filePath, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 将图片保存至本地(不进行压缩处理)
     * @param bitmap 图片
     * @param filePath 路径
     * @return true/false
     */
    public static boolean writeIntoFile(Bitmap bitmap, String filePath) {
        // PNG ignores the quality value, so the image is stored losslessly whatever file extension
        // the path has.
        return writeIntoFile(bitmap,filePath, Bitmap.CompressFormat.PNG);
    }

    public static boolean writeIntoFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || TextUtils.isEmpty(filePath)) {
            Log.e("TAG", "writeIntoFile: something wrong");
            return false;
        }

        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(filePath);
            if (!file.getParentFile().exists()) {
                // Missing parent directories are created so the stream can be opened on a path in
                // a new folder.
                file.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(filePath);
            // The boolean from compress is not checked; true means only that no exception was
            // thrown.
            bitmap.compress(format, 100, fileOutputStream);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed here on every path, including after the true return.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 图像缩放到指定宽高
     * @param bitmap 原图像
     * @param sx 目标宽度
     * @param sy 目标高度
     * @return 新的图像
     */
    public static Bitmap zoomImage(Bitmap bitmap, double sx, double sy) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate factors per axis give an output of about sx by sy, e.g. 200 by 100 scaled to
        // 100 by 100 uses factors 0.5 and 1.0, so the aspect ratio is not kept.
        matrix.postScale((float) sx / width, (float) sy / height);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return resizeBitmap;
    }

    /**
     * 按比例缩放图片，内存不足时返回原图
     *
     * @param source 要缩放的图片
     * @param scale 比例
     * @return 新的bitmap
     */
    public static Bitmap zoomImage(Bitmap source, float scale){
        if (source == null || source.isRecycled()) {
            return null;
        }
        float width = source.getWidth();//原图片宽度
        float height = source.getHeight();//原图片高度
        Matrix matrix = new Matrix();
        // Both axes use the same factor, e.g. 0.5 on 800 by 600 gives 400 by 300.
        matrix.postScale(scale, scale);
        Bitmap target = source;
        try {
            // On OutOfMemoryError the source itself is returned, so a caller that recycles the
            // source after a call may be recycling its result.
            target = Bitmap.createBitmap(source, 0, 0, (int)width, (int)height, matrix, true);
        } catch (OutOfMemoryError e){

        }
        return target;
    }

    /**
     * 读取图片文件（解决图片读取过大，加载报错问题）
     * @param bitmapStr
     * @return
     */
    public static Bitmap compressImage(String bitmapStr) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边，不读内容
        // With inJustDecodeBounds set this returns null and only fills the size fields of newOpts.
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapStr, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//分别设置为缩放后的图片大小，最大为480*800
        float ww = 480f;
        //图片宽度大于高度，根据宽度固定大小缩放
        int be = 1;
        // For a 3000 by 4000 photo the height branch gives be = 5, which the decoder rounds down
        // to 4, giving 750 by 1000 before the 100 KB loop.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            //图片高度>宽度，根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }

        //设置缩放比例
        newOpts.inSampleSize = be > 0 ? be : 1;
        Bitmap newBitmap = BitmapFactory.decodeFile(bitmapStr, newOpts);

        // Null comes back when the path is missing or the file cannot be decoded.
        return newBitmap == null ? null : compressImage(newBitmap);
    }

    /**
     * 获取 jpg/png/gif
     * @param file
     * @return
     */
    public static String mimeTypeImage(String file) {
        String type = "undefined";
        if (TextUtils.isEmpty(file)) {
            return type;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        String mimeType = options.outMimeType;
        if (!TextUtils.isEmpty(mimeType)) {
            // substring(6) removes the image/ prefix, so image/jpeg becomes jpeg and image/png
            // becomes png; undecodable files leave outMimeType null and give undefined.
            type = mimeType.substring(6);
        }
        Log.d("image type -> ", type);
        return type;
    }


    /**
     *  获取 jpg/png/gif
     * @param file
     * @param options
     * @return
     */
    public static String mimeTypeImage(String file, BitmapFactory.Options options) {
        String type = "undefined";
        if (options == null) {
            return type;
        }
        // The caller's options object is changed in place: inJustDecodeBounds stays true and the
        // out fields are overwritten.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        String mimeType = options.outMimeType;
        if (!TextUtils.isEmpty(mimeType)) {
            type = mimeType.substring(6);
        }
        Log.d("image type -> ", type);
        return type;
    }

    /**
     * 读取图片（解决图片读取过大，加载报错问题）
     * @param context
     * @param id R.drawable.icon_xxxx
     * @return
     */
    public static Bitmap readBitMap(Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha, half of ARGB_8888; the purgeable flags
        // have no effect on Android 5.0 and later.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // openRawResource throws Resources.NotFoundException when the id does not exist.
        InputStream is = context.getResources().openRawResource(id);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        return bitmap;
    }


    /**
     * 读取 localPath 的图片，缩放到指定宽高后保存到 imagePath
     * @param localPath 图片本地地址
     * @param imagePath 保存地址
     * @param rx 目标宽度
     * @param ry 目标高度
     * @return imagePath
     */
    public static String zoomImage(String localPath, String imagePath, double rx, double ry) {
        Bitmap bitmap = BitmapUtil.file2Bitmap(localPath);
        // A missing file gives null from file2Bitmap, and nothing is then written.
        // The returned path is not proof that the write succeeded.
        Bitmap radiusBitmap = bitmap == null ? null : zoomImage(bitmap, rx, ry);

        // The result is always written as PNG, whatever extension imagePath has.
        writeIntoFile(radiusBitmap, imagePath);
        return imagePath;
    }


    /** The bitmap turned clockwise by the degrees; the same object when there is nothing to turn. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, such as 0, 360 or -720, returns the input itself; negative degrees
        // turn counterclockwise.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        // The matrix resizes the output, e.g. 90 degrees on 200 by 100 gives 100 by 200.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
