/*
 * Estimates monthly mortgage payments from a house price, a down-payment ratio and the borrower's
 * birth year. buildLoanPlan splits the loan into a housing-fund part capped by a region-dependent
 * limit and a commercial remainder. It prices each part with calculateMonthlyPayment and returns
 * the results in a Hashtable keyed by name, with amounts in units of 10000.
 * buildLoanPlanWithRealCommercial reprices a large commercial part at a second rate, and
 * getLoanYearsByAge sets the housing-fund term.
 */
package com.android.app.util;

import com.alsavia.nonui.BusLocationType;

import java.util.Calendar;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

public class Loan  {

    /**
     * Housing-fund caps in the same units as total: 160 * 10000 is 1,600,000. The other three
     * apply to their regions.
     */
    private static int generalLoanLimit = 160 * 10000;
    private static int xinyuLoanLimit = 80 * 10000;
    private static int jiangmenLoanLimit = 94 * 10000;
    private static int zhangjiagangLoanLimit = 150 * 10000;

    /**
     *  MONTH_POWER = 公积金贷款月供
     *  YEAR_POWER = 商业贷款月供
     *
     * @param discount  首付比例
     * @param livefund  商业贷款利率
     * @param publichousefund  公积金贷款利率
     * @param birthYear  出生年份
     * @param total  房屋总价
     * @param commercialonly  是否只用商贷
     * */
    public static Dictionary buildLoanPlan(double discount, double livefund, double publichousefund, int birthYear, int total, boolean commercialonly, int region) {
        Date currentDate = new Date();               //当前日期
        // The housing-fund term depends on the borrower's age in the current calendar year.
        int publichouseYears =  getLoanYearsByAge(birthYear, Calendar.getInstance().get(Calendar.YEAR));      // 公积金年限

        double publichouse = 0;                 // 公积金贷款金额
        double commercial = 0;                  // 商业贷款金额
        // The commercial term is 30 years when combined with the housing fund and 10 years when
        // only commercial loans are used.
        int commercialYears = 30;
        int generalLoanLimitTemp = generalLoanLimit;

        if (region == BusLocationType.XIN_YU.getCategory()) {
            generalLoanLimitTemp = xinyuLoanLimit;
        }else if(region == BusLocationType.JIANG_MEN.getCategory()) {
            generalLoanLimitTemp = jiangmenLoanLimit;
        }else if(region == BusLocationType.ZHANG_JIA_GANG.getCategory()) {
            generalLoanLimitTemp = zhangjiagangLoanLimit;
        }

        // 计算贷款额
        if (commercialonly) {
            commercialYears = 10;
            // The whole loan is commercial here, and the housing-fund amount stays 0.
            commercial = total - (discount * total);
        } else {
            // E.g. total 3,000,000 with discount 0.3 gives 2,100,000. Over the general 1,600,000
            // cap, it splits into 1,600,000 housing fund and 500,000 commercial.
            publichouse = (total - (discount * total));                 // 贷款金额
            if (publichouse > generalLoanLimitTemp) {
                commercial = publichouse - generalLoanLimitTemp;        // 商业贷
                publichouse = generalLoanLimitTemp;                     // 公积金贷
            }
        }

        // A zero amount gives a zero payment, so an unused part adds nothing to loanMonth.
        double MONTH_POWER = calculateMonthlyPayment(publichouseYears, publichouse, publichousefund);
        double YEAR_POWER = calculateMonthlyPayment(commercialYears, commercial, livefund);

        Dictionary dictionary = new Hashtable();
        dictionary.put("loanMonth", YEAR_POWER + MONTH_POWER);
        dictionary.put("publichoMonth", MONTH_POWER);
        dictionary.put("commercialYears", commercialYears);
        // Amounts are stored in units of 10000, e.g. 500,000 becomes 50.0. realCommercial records
        // the commercial rate used.
        dictionary.put("commercialAmount", commercial / 10000);
        dictionary.put("publichoYears", publichouseYears);
        dictionary.put("publichoAmount", publichouse / 10000);
        dictionary.put("realCommercial", livefund);

        return dictionary;
    }

    public static Dictionary buildLoanPlanWithRealCommercial(double discount, double livefund, double realLiveFund, double publichousefund, int birthYear, int total, boolean commercialonly, int region) {

        Dictionary dictionary = buildLoanPlan(discount, livefund, publichousefund, birthYear, total, commercialonly, region);

        // Values come back boxed as Double and Integer, so these casts unbox them; multiplying by
        // 10000 restores the full commercial amount.
        double comercialIncome = (double)dictionary.get("commercialAmount") * 10000;
        int commerialYears = (int)dictionary.get("commercialYears");

        // Reprices only in combined mode, when the commercial part is at least half the price and
        // at least 500 * 10000. E.g. total 10,000,000 with discount 0.3 gives a 7,000,000 loan and
        // 5,400,000 commercial. That is ratio 0.54 and 540, so the second rate is used.
        if (! commercialonly && comercialIncome/total >= 0.5 && comercialIncome / 10000 >= 500) {

            double monthPower = (double)dictionary.get("publichoMonth");
            double realYearPower = calculateMonthlyPayment(commerialYears, comercialIncome, realLiveFund);
            dictionary.put("realCommercial", realLiveFund);
            dictionary.put("loanMonth", realYearPower + monthPower);
        }

        return dictionary;
    }

    /**
     * @param year                 贷款年限
     * @param totalLoan            贷款总额
     * @param interestRatePerYear  年贷款利率
     * @return 每月月供额=　贷款本金 * 月利率 * (1+月利率) ^ 还款月数 / ((1+月利率) ^ 还款月数 - 1)
     */
    public static double calculateMonthlyPayment(int year, double totalLoan, double interestRatePerYear) {
        // The annual rate is a fraction. E.g. 1,000,000 over 30 years at 0.06 gives 0.005 per
        // month over 360 months; (1.005)^360 ≈ 6.0226, so about 5995.5 a month.
        int month = year * 12;                 //贷款月数
        double monthlyInterest = interestRatePerYear / 12;
        double f = 1;
        double f0 = f + monthlyInterest;
        // A zero rate or a zero term makes the denominator 0; returning 0 avoids dividing by it.
        if ((Math.pow(f0, month) - 1) == 0) {
            return 0;
        } else {
            double monthlyMortgageCost = totalLoan * monthlyInterest * Math.pow(f + monthlyInterest, month) / (Math.pow(f + monthlyInterest, month) - f);

            return monthlyMortgageCost;
        }
    }


    public static int getLoanYearsByAge(int birthYear, int currentYear) {
        int publichouseYears = 30;
        int age = currentYear - birthYear;
        // Under 20 gets 30 years; 20 to 34 gets 50 minus age, from 30 down to 16; 35 and over gets
        // 15. E.g. age 28 gives 22.
        if (age < 20) {
            publichouseYears = 30;
        }else if (20 <= age && age <= 34) {
            publichouseYears = 50 - age;
        }else {
            publichouseYears = 15;
        }
        return publichouseYears;
    }
}
