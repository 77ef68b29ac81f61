/*
 * Draws a four-digit numeric captcha into a 300 by 100 bitmap and keeps the digits so a caller can
 * check what the user types. createCodeBitmap resets the drawing position and generates the code.
 * It then fills the background, draws each digit with its own random color, bold, skew and offset,
 * and finally adds three random lines on top. getCode returns the digits from the latest
 * createCodeBitmap call. generateCode and randomColor share one StringBuilder.
 */
package com.calvevia.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CodeUtils {
	
	/**
	 * Created on the first getInstance call and shared afterwards, so code holds the last captcha
	 * drawn by any caller.
	 */
	private static CodeUtils instance;
	
	public static CodeUtils getInstance(){
		if(instance == null){
			instance = new CodeUtils();
		}
		return instance;
	}
	
	/**
	 * 默认生成验证码长度为4
	 * */
	private static final int CODE_LENGTH = 4;
	/**
	 * 验证码图片宽度
	 * */
	private static final int IMAGE_WIDTH = 300;
	/**
	 * 验证码图片高度
	 * */
	private static final int IMAGE_HEIGHT = 100;
	/**
	 * 验证码图片背景色RGB值=f１f1f1
	 * */
	private static final int BACKGROUND_GRAY = 241;
	/**
	 * 干扰线数量
	 * */
	private static final int LINE_COUNT = 3;
	/**
	 * 验证码字体大小
	 * */
	private static final int TEXT_SIZE = 60;
	/**
	 * 字符间距基数，Random为随机因子
	 * */
	private static final int CHAR_SPACING_BASE = 20;
	private static final int CHAR_SPACING_RANGE = 30;
	/**
	 * 画布Y轴基线值(+增加的量,单个字符发生偏移的范围为此两个之和)
	 * */
	private static final int TEXT_BASELINE_BASE = 70;
	/**
	 * 画布Y轴基线偏移值（在0到此值之间随机）
	 * */
	private static final int TEXT_BASELINE_RANGE = 15;
	
	private  static final char[] DIGITS = { '0','1','2','3','4','5',  
        '6', '7', '8', '9' };
	
	private StringBuilder builder = new StringBuilder();

	private Random ran = new Random();
	
	/**
	 * 当前画布的X坐标（默认起点为0，之后自增）
	 * */
	private int currentX;
	/** 当前画布的Y坐标（初始为0，每个字符随机生成） */
	private int currentY;
	/** 验证码，数字随机组成，生成后会存储起来用来给用户输入进行验证 */
	private String code;
	
	public Bitmap createCodeBitmap(){
		currentX = 0;
		currentY = 0;
		
		//创建空白图片
		Bitmap codeBitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
		
		//创建画布
		Canvas canvas = new Canvas(codeBitmap);
		// randomColor later clears the same builder, so the digits are copied out as a String here
		// before any color is picked.
		code = generateCode();
		
		//设置画布背景色
		canvas.drawColor(Color.rgb(BACKGROUND_GRAY, BACKGROUND_GRAY, BACKGROUND_GRAY));
		
		Paint paint = new Paint();
		paint.setTextSize(TEXT_SIZE);
		
		//逐个画入验证码字符
		for (int i = 0; i < code.length(); i++) {  
			randomTextStyle(paint);
            // Padding runs before each draw, so the first digit starts at x 20 to 49, not 0. Each
            // step adds 20 to 49, so the fourth digit starts at most at 196, inside the 300-pixel
            // width. Each baseline y is 70 to 84.
            randomPadding();
            canvas.drawText(code.charAt(i) + "", currentX, currentY, paint);    
        }    
        
        //添加干扰线
        for (int i = 0; i < LINE_COUNT; i++) {    
            // Lines are drawn after the digits so they cross over them; drawLine changes the
            // stroke width and color of the same paint.
            drawLine(canvas, paint);    
        }    
   
        canvas.save( Canvas.ALL_SAVE_FLAG );// 保存   
        canvas.restore();//恢复  
        
        return codeBitmap;
	}
	
	public String getCode(){
		return code;
	}
	
	/**
     * 生成验证码
     * @return 验证码集合
     */
	public String generateCode(){
		// Clears whatever the previous call or randomColor left in the shared builder, then adds
		// four digits, each chosen uniformly from 0 to 9.
		builder.delete(0, builder.length());  
        for (int i = 0; i < CODE_LENGTH; i++) {    
            builder.append(DIGITS[ran.nextInt(DIGITS.length)]);   
        }    
        return builder.toString();   
	}
	
    /**  
     * 画干扰线  
     *   
     * @param canvas  
     *            画布  
     * @param paint  
     *            画笔  
     */    
    private void drawLine(Canvas canvas, Paint paint) {      
        // 干扰线颜色    
        int color = randomColor();    
        // Both ends can be anywhere in the bitmap (x 0 to 299, y 0 to 99), so a line can have any
        // length or direction.
        int startX = ran.nextInt(IMAGE_WIDTH);    
        int startY = ran.nextInt(IMAGE_HEIGHT);    
        int stopX = ran.nextInt(IMAGE_WIDTH);    
        int stopY = ran.nextInt(IMAGE_HEIGHT);    
        paint.setStrokeWidth(1);    
        paint.setColor(color);    
        canvas.drawLine(startX, startY, stopX, stopY, paint);    
    }    
    
    /** 
     * 生成一个随机颜色 
     *  
     * @return 颜色 
     */  
    private int randomColor() {
        builder.delete(0, builder.length());  
        String haxString;  
        for (int i = 0; i < 3; i++) {  
            // nextInt(0xFF) gives 0 to 254 per channel. A one-digit hex value such as 10 becomes
            // "a" and is padded to "0a", so the string always has six digits, which parseColor
            // reads as an opaque color.
            haxString = Integer.toHexString(ran.nextInt(0xFF));  
            if (haxString.length() == 1) {  
                haxString = "0" + haxString;  
            }
            builder.append(haxString);
        }
        return Color.parseColor("#" + builder.toString());
    }    
    
    /** 
     * 随机生成验证码文字的画笔颜色、加粗、倾斜度 
     *  
     * @param paint 
     *            画笔  
     */  
    private void randomTextStyle(Paint paint) {    
        // 画笔颜色    
        paint.setColor(randomColor());    
        // 画笔是否加粗    
        paint.setFakeBoldText(ran.nextBoolean());  
      //画笔的倾斜度  
        float skewX = ran.nextInt(11) / 10f;  
        skewX =  ran.nextBoolean() ? skewX : -skewX;   
        paint.setTextSkewX(skewX); // float类型参数，负数表示右斜，正数左斜
    }    
    
    /**  
     * 随机生成每个验证码字符的x坐标和y坐标的偏移值  
     */    
    private void randomPadding() {    
        // 验证码每个字符都往X移动一定随机的距离，即字符边框和字符边框的间距
        //+基数为了生成足够的空间
        currentX += ran.nextInt(CHAR_SPACING_RANGE) + CHAR_SPACING_BASE; 
        //随机生成一个小范围的Y坐标，作为验证码在画布上的竖直基线
        currentY = ran.nextInt(TEXT_BASELINE_RANGE) + TEXT_BASELINE_BASE;
    } 
	
}
