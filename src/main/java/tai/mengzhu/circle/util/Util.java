/*
 * Static helpers: three read a text asset through the AssetManager of App.getContext(), one draws
 * a bounded random int, and one divides two doubles with decimal rounding. The asset readers print
 * and swallow errors and return whatever was read before the failure, so an empty result can also
 * mean a missing file.
 */
package tai.mengzhu.circle.util;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

import tai.mengzhu.circle.App;

public class Util {
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = App.getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators and nothing is added back, so "a" and "b" on
                // two lines become "ab". For JSON this is harmless because newlines there are only
                // whitespace.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 随机生成[min,max)的随机数
     *
     * @param min
     * @param max
     * @return
     */
    public static int getRandomInt(int min, int max) {
        // nextInt(max - min) gives 0 to max-min-1, shifted by min, so min=3 and max=7 yield 3 to
        // 6. max must exceed min, otherwise nextInt throws IllegalArgumentException.
        return new Random().nextInt(max - min) + min;
    }

    /**
     * Divides d1 by d2 to two decimal places, rounding halves up: 2 and 3 give 0.67, and 1 and 8
     * give 0.13 (0.125 rounded). Double.toString builds each BigDecimal from the printed decimal
     * rather than the exact binary value, and a d2 of 0 throws ArithmeticException.
     */
    public static double getScore(double d1,double d2){
        BigDecimal a =new BigDecimal(Double.toString(d1));
        BigDecimal b =new BigDecimal(Double.toString(d2));
       return a.divide(b,2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * The result matches getJson, but every Exception is caught, so any failure also yields the
     * text read so far.
     */
    public static String getStringFromAssets(String fileName) {
        StringBuffer sb = new StringBuffer();
        try (InputStreamReader inputReader = new InputStreamReader(
                    App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Each line is kept as its own element without terminators, and a missing file gives an empty
     * list.
     */
    public static ArrayList<String> getStringListFromAssets(String fileName) {
        ArrayList<String> lines = new ArrayList<>();
        try (InputStreamReader inputReader = new InputStreamReader(
                    App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

}
