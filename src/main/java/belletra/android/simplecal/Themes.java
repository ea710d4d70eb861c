/*
 * Holds the nine resource IDs, drawables and colors, that make up one calendar theme, chosen by a
 * theme number. The constructor delegates to setThemes, whose single switch assigns every field in
 * every branch. Calling setThemes again on an existing instance therefore leaves nothing from the
 * previous theme. The getters only return the stored IDs, which still have to be resolved through
 * Resources.
 */
package belletra.android.simplecal;

/**
 * <code><pre>
 * CLASS:
 * 	カレンダーテーマごとのリソースIDを保持する.
 *
 * RESPONSIBILITIES:
 *
 * COLABORATORS:
 *
 * USAGE:
 * 	See each method.
 *
 * </pre></code>
 *
 */
public class Themes
{
	/**
	 * Theme number for the custom theme, whose backdrop, background and cell IDs all point at
	 * bg_alpha rather than themed images.
	 */
	public static final int CUSTOM_THEME = 99;
	private int cal_bk;
	private int cal_bg;
	private int color_week; //曜日色
	private int color_sun; //日曜日色
	private int color_sat; //土曜日色
	private int color_other;//その他日付色
	private int cal_today; //今日ボックスの背景画像
	private int cal_cell; //今日以外ボックスの背景画像
	/**
	 * Shadow color is R.color.alpha for themes 0–6 and the default; only CUSTOM_THEME gets a
	 * dedicated color.
	 */
	private int color_shadow;

	/**
	 * Method: Themes 
	 * 
	 * カレンダーテーマ
	 */
	public Themes(
		final int theme )
	{
		setThemes( theme );
	}

	public void setThemes(
		final int theme )
	{
		// Numbers 0–6 and CUSTOM_THEME (99) select a theme. Any other value, such as 7 or -1,
		// falls to default, which repeats theme 0 exactly.
		switch ( theme )
		{
			case 0:
				cal_bk = R.drawable.cal_themes00_bk;
				cal_bg = R.drawable.cal_themes00_bg;
				color_week = R.color.themes00_week_color;
				color_sun = R.color.themes00_sun_color;
				color_sat = R.color.themes00_sat_color;
				color_other = R.color.themes00_other_color;
				cal_today = R.drawable.cal_themes00_today;
				cal_cell = R.drawable.cal_themes00_cell;
				color_shadow = R.color.alpha;
				break;
			case 1:
				cal_bk = R.drawable.cal_themes01_bk;
				cal_bg = R.drawable.cal_themes01_bg;
				color_week = R.color.themes01_week_color;
				color_sun = R.color.themes01_sun_color;
				color_sat = R.color.themes01_sat_color;
				color_other = R.color.themes01_other_color;
				cal_today = R.drawable.cal_themes01_today;
				cal_cell = R.drawable.cal_themes01_cell;
				color_shadow = R.color.alpha;
				break;
			case 2:
				cal_bk = R.drawable.cal_themes02_bk;
				cal_bg = R.drawable.cal_themes02_bg;
				color_week = R.color.themes02_week_color;
				color_sun = R.color.themes02_sun_color;
				color_sat = R.color.themes02_sat_color;
				color_other = R.color.themes02_other_color;
				cal_today = R.drawable.cal_themes02_today;
				cal_cell = R.drawable.cal_themes02_cell;
				color_shadow = R.color.alpha;
				break;
			case 3:
				cal_bk = R.drawable.cal_themes03_bk;
				cal_bg = R.drawable.cal_themes03_bg;
				color_week = R.color.themes03_week_color;
				color_sun = R.color.themes03_sun_color;
				color_sat = R.color.themes03_sat_color;
				color_other = R.color.themes03_other_color;
				cal_today = R.drawable.cal_themes03_today;
				cal_cell = R.drawable.cal_themes03_cell;
				color_shadow = R.color.alpha;
				break;
			case 4:
				cal_bk = R.drawable.cal_themes04_bk;
				cal_bg = R.drawable.cal_themes04_bg;
				color_week = R.color.themes04_week_color;
				color_sun = R.color.themes04_sun_color;
				color_sat = R.color.themes04_sat_color;
				color_other = R.color.themes04_other_color;
				cal_today = R.drawable.cal_themes04_today;
				cal_cell = R.drawable.cal_themes04_cell;
				color_shadow = R.color.alpha;
				break;
			case 5:
				cal_bk = R.drawable.cal_themes05_bk;
				cal_bg = R.drawable.cal_themes05_bg;
				color_week = R.color.themes05_week_color;
				color_sun = R.color.themes05_sun_color;
				color_sat = R.color.themes05_sat_color;
				color_other = R.color.themes05_other_color;
				cal_today = R.drawable.cal_themes05_today;
				cal_cell = R.drawable.cal_themes05_cell;
				color_shadow = R.color.alpha;
				break;
			case 6:
				cal_bk = R.drawable.cal_themes06_bk;
				cal_bg = R.drawable.cal_themes06_bg;
				color_week = R.color.themes06_week_color;
				color_sun = R.color.themes06_sun_color;
				color_sat = R.color.themes06_sat_color;
				color_other = R.color.themes06_other_color;
				cal_today = R.drawable.cal_themes06_today;
				cal_cell = R.drawable.cal_themes06_cell;
				color_shadow = R.color.alpha;
				break;
			case CUSTOM_THEME:
				cal_bk = R.drawable.bg_alpha;
				cal_bg = R.drawable.bg_alpha;
				color_week = R.color.themes_custom_week_color;
				color_sun = R.color.themes_custom_sun_color;
				color_sat = R.color.themes_custom_sat_color;
				color_other = R.color.themes_custom_other_color;
				cal_today = R.drawable.cal_themes_custom_today;
				cal_cell = R.drawable.bg_alpha;
				// CUSTOM用は文字に縁取り色を付ける
				color_shadow = R.color.themes_custom_shadow_color;
				break;
			default:
				cal_bk = R.drawable.cal_themes00_bk;
				cal_bg = R.drawable.cal_themes00_bg;
				color_week = R.color.themes00_week_color;
				color_sun = R.color.themes00_sun_color;
				color_sat = R.color.themes00_sat_color;
				color_other = R.color.themes00_other_color;
				cal_today = R.drawable.cal_themes00_today;
				cal_cell = R.drawable.cal_themes00_cell;
				color_shadow = R.color.alpha;
				break;
		}

	}

	/**
	 * Each getter returns a resource ID, not a resolved Drawable or color value.
	 */
	public int getIdBk()
	{
		return cal_bk;
	}

	public int getIdBg()
	{
		return cal_bg;
	}

	public int getIdWeek()
	{
		return color_week;
	}

	public int getIdSun()
	{
		return color_sun;
	}

	public int getIdSat()
	{
		return color_sat;
	}

	public int getIdOther()
	{
		return color_other;
	}

	public int getIdToday()
	{
		return cal_today;
	}

	public int getIdCell()
	{
		return cal_cell;
	}

	public int getIdShadow()
	{
		return color_shadow;
	}

}
