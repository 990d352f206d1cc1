/*
 * Stand-in for the outside chart service whose address extensions/ImageViewExt.kt builds (qrCodeImageUrl; the app
 * is pointed here by the system property chart.url), written from that call: a small server on 127.0.0.1 that
 * answers the QR request the app makes (cht=qr, chs=<width>x<height>, choe=<charset>, chl=<text>,
 * chld=<level>|<margin>, chf=bg,s,<RRGGBBAA>) with a PNG of that size holding the QR code of chl, encoded by zxing.
 * OkHttp's MockWebServer serves it, as the JDK's server refuses the raw '|' the app sends.
 */
package com.zenletor.sync.passport.stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ChartServer {

    private final MockWebServer http = new MockWebServer();

    /** Serves charts on 127.0.0.1 at a free port. */
    public static ChartServer start() {
        ChartServer charts = new ChartServer();
        charts.http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(qrCode(request.getRequestUrl())));
                } catch (IllegalArgumentException | WriterException e) {
                    return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
                }
            }
        });
        try {
            charts.http.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return charts;
    }

    /** The base URL to give the app, for example http://127.0.0.1:41235/chart */
    public String baseUrl() {
        return http.url("/chart").toString();
    }

    public void stop() {
        try {
            http.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] qrCode(HttpUrl query) throws WriterException {
        if (!"qr".equals(query.queryParameter("cht"))) throw new IllegalArgumentException("Only cht=qr is served.");
        String[] size = String.valueOf(query.queryParameter("chs")).split("x");
        if (size.length != 2) throw new IllegalArgumentException("chs is <width>x<height>.");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (query.queryParameter("choe") != null) hints.put(EncodeHintType.CHARACTER_SET, query.queryParameter("choe"));
        String[] levelAndMargin = String.valueOf(query.queryParameter("chld")).split("\\|", -1);
        if (levelAndMargin.length > 1) {
            if (!levelAndMargin[0].isEmpty()) hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(levelAndMargin[0]));
            hints.put(EncodeHintType.MARGIN, Integer.parseInt(levelAndMargin[1]));
        }
        int background = 0xFFFFFFFF;
        String fill = String.valueOf(query.queryParameter("chf"));
        if (fill.startsWith("bg,s,")) {
            long rgba = Long.parseLong(fill.substring(5), 16);
            background = (int) ((rgba >>> 8) | ((rgba & 0xFF) << 24));
        }
        String text = query.queryParameter("chl");
        BitMatrix matrix = new QRCodeWriter().encode(text == null ? "" : text, BarcodeFormat.QR_CODE, width, height, hints);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : background);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }
}
