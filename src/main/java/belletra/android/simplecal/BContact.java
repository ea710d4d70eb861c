package belletra.android.simplecal;

public class BContact {
	 	public String name;
	    public String id;
	    public String birthday ;
	    public int birthday_y ;
	    public int birthday_m ;
	    public int birthday_d ;
	    
	    public BContact(final String n, final String id,final String b_day)
	    {
	    	name = n;
	    	this.id = id;
	    	birthday = b_day;
	    	// Expects a year-month-day string; what follows the day's digits, such as a time, is
	    	// ignored. With fewer than three parts, or no year (--MM-dd), year, month and day are
	    	// all -1.
	    	String[] _b_day = birthday.split("-",0);
	    	if(_b_day.length >= 3 && !_b_day[0].isEmpty())
	    	{
	    		birthday_y = Integer.parseInt(_b_day[0]);
		    	birthday_m = Integer.parseInt(_b_day[1]);
		    	birthday_d = Integer.parseInt(_b_day[2].replaceAll("\\D.*", ""));
	    	}
	    	else
	    	{
	    		birthday_y = -1;
	    		birthday_m = -1;
	    		birthday_d = -1;
	    	}
	    }
}
