package project.android.imageprocessing.filter.effect;

/**
 * Computes quadratic easing from start to end over duration, with change cached as end minus
 * start.
 */
public class FilterTransUtils {
	
	private float start=0.0f;    //初始值
	private float end = 0.0f;	//结束点
	private float duration = 0.0f;//总时间
	private float change=0.0f;   //变化范围
	public FilterTransUtils(float start, float end, float duration) {
		super();
		this.start = start;
		this.end = end;
		this.duration = duration;
		change = end - start;
	}
	
	public float easeInQuad(float currentTime) {
		//表示变化率呈现线性关系。
		currentTime /= duration;
		// Worked example: start 0, end 10, duration 4 and time 2 give 10*0.5*0.5 = 2.5.
		return change * currentTime * currentTime + start;
	}
	
	public float easeInOutQuad(float currentTime ) {
		//表示先加速，然后减速到零
		currentTime /= (duration / 2);
		// With the same values, time 2 scales to 1 and takes the second branch, returning the
		// midpoint 5; time 4 returns 10.
		if (currentTime < 1) {
			return change / 2 * currentTime * currentTime + start;
		} else {
			currentTime--;
			return  -change / 2 * (currentTime * (currentTime - 2) - 1) + start;
		}
	}
	
	public void setDuration(float duration) {
		this.duration = duration;
	}
	
}
