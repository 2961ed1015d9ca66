/*
 * Builds WeChat mini-program share messages and sends them to a chat session through the SDK,
 * sizing titles, descriptions and thumbnails first. shareMiniProgram does all its work on the
 * calling thread. sendMiniProgram compresses its thumbnail on the shared pool and sends from the
 * main thread through mainHandler. shareMiniProgramFromUrl downloads and compresses on the pool,
 * then calls sendMiniProgram on the main thread, where the already small bitmap is compressed a
 * second time. Each failure on the background path still sends the message, without a thumbnail
 * when none was made.
 */
package com.alsavia.app.pro.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.application.IApplication;
import com.android.lib.utils.AndUtil;
import com.braledex.network.store.UserStore;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.FormatTools;
import com.zenmetor.ui.net.domain.URLSManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 微信分享工具类
 *
 * <p><h3>缩略图大小说明：</h3>
 * <ul>
 *   <li><b>本实现策略</b>：缩略图统一压缩到 32KB 以内</li>
 * </ul>
 *
 * <p><h3>内存优化说明：</h3>
 * <ul>
 *   <li>使用线程池管理后台任务，避免创建过多线程</li>
 *   <li>压缩缩略图到 200x200 像素以内，提升性能</li>
 *   <li>及时回收压缩过程中产生的中间 Bitmap</li>
 *   <li>在后台完成缩略图压缩，不阻塞主线程</li>
 *   <li>主线程仅用于进行 SDK 调用</li>
 * </ul>
 *
 */
public class WeChatTools {

    /**
     * Main-looper handler through which pool tasks return to the main thread for sendReq; the pool
     * behind it has three threads shared by every call, so extra jobs wait in its queue.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 创建线程池
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * 缩略图最大尺寸（像素）
     * 用于在分享前减小图片大小，提升发送速度
     */
    private static final int THUMBNAIL_MAX_SIZE = 200;

    /**
     * 分享小程序 - 在当前线程设置缩略图并发送
     */
    public static void shareMiniProgram(Activity context, String title, String desc, String advId, Bitmap thumbBmp) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = URLSManager.instance.getH5Url();
        // 正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        miniProgramObj.userName = "<MINI_PROGRAM_ORIGINAL_ID_1>";
        // With a non-empty advId for an adviser, the path becomes
        // pages/index/index?adviserId=<advId>; otherwise the format string has no placeholder and
        // advId is ignored.
        String shareId = (CheckUtil.isNotEmpty(advId) && UserStore.isAdviser()) ? "pages/index/index?adviserId=%s" : "pages/index/index";
        // Debug builds append appenv=dev after ? or &, depending on whether a query already
        // exists, e.g. pages/index/index?appenv=dev or pages/index/index?adviserId=7&appenv=dev.
        miniProgramObj.path = String.format(shareId, advId) + (AndUtil.isDebugEnv(context) ? (shareId.contains("?") ? "&" : "?") + "appenv=dev" : "");/*小程序页面路径*/

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // Titles are cut at a truncateText limit of 512 here, against 20 in sendMiniProgram.
        msg.title = truncateText(title, 512);
        msg.description = truncateDescription(desc);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (thumbBmp != null) {
            // The thumbnail is converted as given, on the calling thread, with none of the size
            // reduction compressThumbnail applies.
            msg.thumbData = FormatTools.getInstance().bitmapToBytes(thumbBmp);
        }

        req.scene = SendMessageToWX.Req.WXSceneSession;
        final IWXAPI api = WXAPIFactory.createWXAPI(IApplication.getContext(), AppRegister.appId);
        api.sendReq(req);
    }

    /**
     * 分享小程序 - 异步压缩缩略图并发送
     * 此方法会在后台线程压缩缩略图，然后在主线程发送微信请求
     *
     * <p><h3>图片压缩逻辑：</h3>
     * <ol>
     *   <li>缩放 Bitmap 到最大尺寸 {@value #THUMBNAIL_MAX_SIZE}x{@value #THUMBNAIL_MAX_SIZE}</li>
     *   <li>按 JPEG 质量递减压缩，直到不超过 32KB</li>
     *   <li>仍大于 32KB 时，宽高减半后再压缩</li>
     *   <li>用 FormatTools 以质量 80 转换为 byte[] 设置到 thumbData</li>
     * </ol>
     *
     * @param path 小程序页面路径，例如："pages/index/index"
     * @param title 分享标题
     * @param thumbBitmap 分享缩略图（会在后台压缩，可以是大图）
     */
    public static void sendMiniProgram(String path, String title, Bitmap thumbBitmap) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = URLSManager.instance.getH5Url(); // 兼容低版本的网页链接
        // 正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        miniProgramObj.userName = "<MINI_PROGRAM_ORIGINAL_ID_2>";
        miniProgramObj.path = path;            // 小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        // 限制标题长度
        msg.title = truncateText(title, 20);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // 在后台线程压缩缩略图，避免阻塞主线程导致卡顿
        if (thumbBitmap != null) {
            // msg and req are filled in on the pool thread and only sent after mainHandler.post,
            // so the send never starts before thumbData is set.
            executor.execute(() -> {
                try {
                    // 在后台线程压缩缩略图到 32KB 以内
                    Bitmap compressedThumb = compressThumbnail(thumbBitmap);

                    // 将压缩后的 Bitmap 转换为 byte[] 设置到 thumbData
                    byte[] compressedByteArray = FormatTools.getInstance().compressBitmapToBytes(compressedThumb, 80);
                    // thumbData takes FormatTools' quality-80 bytes of the compressed bitmap, a
                    // second JPEG pass after the one in compressThumbnail.
                    msg.thumbData = compressedByteArray;

                    // 释放压缩后的 Bitmap 资源（如果不同于原图）
                    if (compressedThumb != null && !compressedThumb.isRecycled() && compressedThumb != thumbBitmap) {
                        // For non-null input, compressThumbnail returns a newly decoded bitmap, so
                        // this frees it once its bytes are taken; the caller's bitmap is never
                        // recycled here.
                        compressedThumb.recycle();
                    }

                    // 切换到主线程发送微信请求
                    mainHandler.post(() -> {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        final IWXAPI api = WXAPIFactory.createWXAPI(IApplication.getContext(), AppRegister.appId);
                        api.sendReq(req);
                    });
                } catch (Exception e) {
                    // On failure the request is still sent, with thumbData unset if the error came
                    // before it was assigned.
                    e.printStackTrace();

                    // 即使出错，也切换到主线程继续发送
                    mainHandler.post(() -> {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        final IWXAPI api = WXAPIFactory.createWXAPI(IApplication.getContext(), AppRegister.appId);
                        api.sendReq(req);
                    });
                }
            });
         } else {
            // Without a thumbnail the request goes out on the calling thread.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            final IWXAPI api = WXAPIFactory.createWXAPI(IApplication.getContext(), AppRegister.appId);
            api.sendReq(req);
        }
    }

    /**
     * 优化标题长度
     */
    public static String shortenTitle(String title) {
        return truncateText(title, 512);
    }

    /**
     * 分享小程序 - 支持网络图片（后台异步压缩）
     * 先下载网络图片，然后在后台线程压缩，压缩完成后再发送微信请求
     *
     * <p><b>优势：</b>图片下载和压缩都在后台进行，主线程只负责 SDK 调用</p>
     * <p><b>特性：</b>使用线程池管理后台任务，避免创建过多线程</p>
     *
     * @param pagePath 小程序页面路径
     * @param title 分享标题
     * @param thumbUrl 缩略图 URL
     */
    public static void shareMiniProgramFromUrl(String pagePath, String title, String thumbUrl) {
        if (TextUtils.isEmpty(thumbUrl)) {
            // An empty or null URL sends at once without a thumbnail.
            sendMiniProgram(pagePath, title, (Bitmap) null);
            return;
        }

        // 在线程池中下载并压缩图片，避免阻塞主线程
        executor.execute(() -> {
            try {
                // 下载网络图片
                Bitmap bitmap = downloadBitmap(thumbUrl);

                // A null bitmap covers a failed request, a thrown error and an undecodable body
                // alike.
                if (bitmap != null) {
                    // 压缩图片（在后台线程执行，不阻塞主线程）
                    Bitmap compressedBitmap = compressThumbnail(bitmap);

                    // 切换到主线程发送微信请求
                    mainHandler.post(() -> {
                        // sendMiniProgram compresses this bitmap again and recycles only that
                        // second copy, not this one.
                        sendMiniProgram(pagePath, title, compressedBitmap);
                    });
                } else {
                    // 图片下载失败，切换到主线程继续发送（无缩略图）
                    mainHandler.post(() -> {
                        sendMiniProgram(pagePath, title, (Bitmap) null);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 出错时，切换到主线程继续发送
                mainHandler.post(() -> {
                    sendMiniProgram(pagePath, title, (Bitmap) null);
                });
            }
        });
    }

    /**
     * 分享描述截取到合适的长度
     * 超过 1024 字节（UTF-8）时截取并追加省略号
     *
     * @param desc 原始描述
     * @return 截取并处理后的描述
     */
    public static String truncateDescription(String desc) {
        if (desc == null || desc.isEmpty()) {
            return "";
        }

        try {
            // 计算 UTF-8 编码后的字节数
            byte[] utf8Bytes = desc.getBytes("UTF-8");

            // 如果已经在限制内，直接返回
            if (utf8Bytes.length <= 1024) {
                return desc;
            }

            // 超过限制，需要截取
            // 预留 4 个字节的空间
            int targetBytes = 1024 - 4;

            // Cutting to 1020 bytes leaves room for the three-byte "...", so the result stays
            // within 1024, e.g. 1020 + 3 = 1023.
            byte[] truncatedBytes = new byte[targetBytes];
            System.arraycopy(utf8Bytes, 0, truncatedBytes, 0, targetBytes);

            // 转换回字符串
            String truncated = new String(truncatedBytes, "UTF-8");

            // 从最长开始逐字符缩短，找到不超过 1024 字节的前缀
            for (int length = truncated.length(); length > 0; length--) {
                // A cut inside a multi-byte character decodes to a trailing U+FFFD, which
                // re-encodes as three bytes and can push the text past 1020 again.
                String candidate = truncated.substring(0, length);
                try {
                    byte[] bytes = candidate.getBytes("UTF-8");
                    // Characters are dropped until the prefix fits in 1020 bytes and no longer
                    // ends in U+FFFD, so a split character is removed entirely rather than kept
                    // half-cut.
                    if (bytes.length <= targetBytes && candidate.charAt(length - 1) != '\uFFFD') {
                        return candidate + "...";
                    }
                } catch (Exception e) {
                    // 继续尝试更短的字符串
                }
            }

            return "...";
        } catch (Exception e) {
            e.printStackTrace();
            // 出错时，使用保守策略：截取前 300 个字符
            return desc.length() > 300 ? desc.substring(0, 300) + "..." : desc;
        }
    }

    /**
     * 下载网络图片（同步方式）
     * 注意：此方法应在后台线程调用，避免阻塞主线程
     */
    private static Bitmap downloadBitmap(String urlString) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Connect and read each wait up to 10 seconds, blocking the pool thread that runs
            // this.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();

            // Any status but 200, a thrown error or an undecodable body yields null, and the
            // connection is disconnected in every case.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream inputStream = connection.getInputStream()) {
                    // 使用 BitmapFactory.decodeStream 解码图片
                    return BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * 压缩缩略图到 32KB 以内
     *
     * <p><b>压缩策略：</b>
     * <ol>
     *   <li><b>第一步</b>：如果原始 Bitmap 尺寸大于 200x200，先缩放到 200x200 以内</li>
     *   <li><b>第二步</b>：按 JPEG 质量压缩，质量从 90 开始递减（大于 20 时步长 10，之后步长 5），最多 8 次</li>
     *   <li>仍大于 32KB 时，宽高减半并以质量 70 重新压缩</li>
     *   <li><b>第三步</b>：将压缩后的 byte[] 解码回 Bitmap</li>
     * </ol>
     *
     * @param originalBitmap 原始 Bitmap
     * @return 压缩后的 Bitmap
     */
    private static Bitmap compressThumbnail(Bitmap originalBitmap) {
        if (originalBitmap == null) {
            return null;
        }

        // 第一步：缩放 Bitmap 到最大尺寸（先缩放，减少后续压缩的数据量）
        Bitmap scaledBitmap;
        // The smaller of the two ratios keeps the aspect ratio, e.g. 800x600 gives min(0.25,
        // 0.333) = 0.25 and 200x150; an image already within 200x200 is used as it is.
        if (originalBitmap.getWidth() > THUMBNAIL_MAX_SIZE || originalBitmap.getHeight() > THUMBNAIL_MAX_SIZE) {
            int maxSize = THUMBNAIL_MAX_SIZE;  // 最大尺寸 200px
            float scale = Math.min(
                    (float) maxSize / originalBitmap.getWidth(),
                    (float) maxSize / originalBitmap.getHeight()
            );

            // 使用 createScaledBitmap 缩放
            int scaledWidth = Math.round(originalBitmap.getWidth() * scale);
            int scaledHeight = Math.round(originalBitmap.getHeight() * scale);

            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, true);
        } else {
            // 尺寸已经足够小，直接使用原图
            scaledBitmap = originalBitmap;
        }

        // 第二步：将缩放后的 Bitmap 转换为 byte[]
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        byte[] compressedData;
        int quality = 90;
        int minQuality = 5;

        // 质量压缩，不断减少质量直到大小符合要求
        int maxIterations = 8; // 90, 80, 70, 60, 50, 40, 30, 20
        int iteration = 0;

        do {
            baos.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            if(quality > 20) {
                quality -= 10; // 前期快速减少
            } else {
                quality -= 5;  // 后期细化
            }
            iteration++;
        } while (baos.toByteArray().length / 1024 > 32 && quality > minQuality && iteration < maxIterations);

        // The loop's size test uses whole kilobytes, so output up to 33,791 bytes passes: 33,791 /
        // 1024 = 32 in integer division.
        compressedData = baos.toByteArray();

        // 如果质量压缩后仍然超过限制，使用缩放
        if (compressedData.length / 1024 > 32) {
            baos.reset();

            // 宽高减半
            int newWidth = scaledBitmap.getWidth() / 2;
            int newHeight = scaledBitmap.getHeight() / 2;

            // A side of 1 pixel halves to 0, and then the oversized data from the quality loop is
            // kept.
            if (newWidth > 0 && newHeight > 0) {
                Bitmap finalBitmap = Bitmap.createScaledBitmap(scaledBitmap, newWidth, newHeight, true);

                // 释放中间 Bitmap
                if (finalBitmap != scaledBitmap && !scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }

                // 重新压缩缩放后的图片
                baos.reset();
                // The halved bitmap gets a single pass at quality 70 with no further size check,
                // so the result can still be above 32 KB.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                compressedData = baos.toByteArray();
                scaledBitmap = finalBitmap;
            }
        }

        // 第三步：将压缩后的 byte[] 转换回 Bitmap
        Bitmap compressedBitmap = BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length);

        // 释放中间 Bitmap（如果不是原始 Bitmap 或压缩后的 Bitmap）
        if (scaledBitmap != null && !scaledBitmap.isRecycled()
            && scaledBitmap != compressedBitmap
            && scaledBitmap != originalBitmap) {
            // The original is never recycled here; only a scaled intermediate made inside this
            // method is freed.
            scaledBitmap.recycle();
        }

        // 关闭 ByteArrayOutputStream
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The returned bitmap is freshly decoded from the JPEG bytes, separate from the input, and
        // is null if decoding fails.
        return compressedBitmap;
    }

    /**
     * 优化文本长度，中文字符按 2 个字符长度计算
     *
     * @param text 原始文本
     * @param maxLength 最大长度（中文字符计 1，其他字符计 0.5）
     * @return 处理后的文本
     */
    private static String truncateText(String text, int maxLength) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        int realLength = 0;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // 判断是否为中文字符或其他宽字符
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                realLength += 2;  // 中文字符占 2 个字符位置
            } else {
                realLength += 1;  // 英文字符占 1 个字符位置
            }

            // Each CJK ideograph adds 2 and every other char adds 1, checked against twice the
            // limit; with limit 20 and 21 ideographs, the 21st reaches 42 > 40, giving the first
            // 20 plus "...".
            if (realLength > maxLength * 2) {
                // 截取到合适的长度，并添加省略号
                text = text.substring(0, i) + "...";
                break;
            }
        }

        return text;
    }
}
