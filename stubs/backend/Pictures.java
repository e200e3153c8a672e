package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Stand-in for the store backend's image storage: icons, banners, screenshots and portraits are
 * drawn from their names (a colour taken from the name), and captchas are drawn from their digits.
 */
final class Pictures {
    /** Digits 0-9 in a 3x5 font, one octal digit per row (bit 4 = left column). */
    private static final String[] FONT = {"75557", "26227", "71747", "71717", "55711",
            "74717", "74757", "71111", "75757", "75717"};

    private Pictures() {
    }

    /** A PNG for the picture path "name" (e.g. "app3", "banner1", "shot2_1"). */
    static byte[] named(String name) {
        int w = 96, h = 96;
        if (name.startsWith("banner")) {
            w = 480;
            h = 190;
        } else if (name.startsWith("shot")) {
            w = 180;
            h = 320;
        }
        int rgb = 0x404040 | (name.hashCode() * 0x9E3779B1 & 0xBFBFBF);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean inner = x > w / 4 && x < w * 3 / 4 && y > h / 4 && y < h * 3 / 4;
                image.setRGB(x, y, inner ? rgb ^ 0xFFFFFF : rgb);
            }
        }
        return png(image);
    }

    /** A PNG showing the digits of code with some noise. */
    static byte[] captcha(String code) {
        int s = 6, w = code.length() * 4 * s + 2 * s, h = 7 * s;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(code.hashCode());
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, random.nextInt(12) == 0 ? 0x999999 : 0xF0F0F0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = FONT[code.charAt(i) - '0'];
            int left = s + i * 4 * s, top = s + random.nextInt(s / 2 + 1);
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if (((glyph.charAt(row) - '0') & (4 >> col)) != 0) {
                        for (int p = 0; p < s * s; p++) {
                            image.setRGB(left + col * s + p % s, top + row * s + p / s, 0x203080);
                        }
                    }
                }
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
