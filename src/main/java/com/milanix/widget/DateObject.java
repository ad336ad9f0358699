/*
 * Holds one entry for a date or time wheel together with the label shown for it. One constructor
 * builds an hour or minute entry. The other builds a day entry whose label is a Chinese weekday
 * name from getDayOfWeekCN.
 */
package com.milanix.widget;

import java.util.Calendar;

public class DateObject {
    private int year;
    private int month;
    private int day;
    private String listItem;
    private int hour;
    private int minute;
    private int week;

    /**
     * flag true builds an hour entry, false a minute entry; a value of -1 leaves the field at 0
     * and listItem null. Values at or above the limit wrap, e.g. hour 25 gives 1 and "1时", minute
     * 75 gives 15 and "15分".
     */
    public DateObject(int hour,int minute,boolean flag){
        if(flag){
            if(hour!=-1){
                if(hour>=24){
                    this.hour = hour%24;
                }else{
                    this.hour = hour;
                }
                listItem=this.hour+"时";
            }
        }else{
            if(minute!=-1){
                if(minute>=60){
                    this.minute=minute%60;
                }else{
                    this.minute=minute;
                }
                listItem=this.minute+"分";
            }
        }
    }

    public DateObject(int year,int month,int date,int week){
        this.year=year;
        Calendar calendar=Calendar.getInstance();

        // The month length comes from the current date's month, not from the year and month passed
        // in; a date past it moves to the next month, e.g. max 31 and date 33 give month+1, day 2.
        int max=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(date>max){
            this.month=month+1;
            this.day=date%max;
        }else{
            this.month=month;
            this.day=date;
        }
        // Multiples of 7 map to 7 so the range is 1 to 7, e.g. week 14 gives 7 (星期六) and 9 gives 2
        // (星期一); a negative week that is not a multiple of 7 stays negative and gets a null label.
        if(week%7==0){
            this.week=7;
        }else{
            this.week=week%7;
        }
        listItem=getDayOfWeekCN(this.week);
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getListItem() {
        return listItem;
    }

    public void setListItem(String listItem) {
        this.listItem = listItem;
    }

    /**
     * Uses the Calendar.DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday; any other
     * value returns null.
     */
    public static String getDayOfWeekCN(int day_of_week){
        String result=null;
        switch (day_of_week) {
            case 2:
                result = "星期一";
                break;
            case 3:
                result = "星期二";
                break;
            case 4:
                result = "星期三";
                break;
            case 5:
                result = "星期四";
                break;
            case 6:
                result = "星期五";
                break;
            case 7:
                result = "星期六";
                break;
            case 1:
                result = "星期日";
                break;
            default:
                break;
        }
        return result;

    }
}
