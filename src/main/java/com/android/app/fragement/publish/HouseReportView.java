/*
 * Shows visiting statistics for one house listing in four charts: browse and favorite counts over
 * a month, half year or year; visitor sources as a ring pie; device brands as horizontal bars; and
 * the share of browses in each hour of the day. bind() stores the house and tags the view with its
 * id. It then draws the chart data cached on the house, or requests it for a month. Picking
 * another duration in the popup clears that cache and requests again. Each response is checked
 * against the view tag before it is cached and drawn, so a view rebound to another house ignores
 * late replies.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.alsavia.main.component.model.PieInfoModel;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.response.GetMyHouseListResponse;
import com.braledex.network.service.response.HouseChartData;
import com.braledex.network.tools.ResponseListener;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAChartModel;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAChartView;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAMoveOverEventMessageModel;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.example.anan.chartcore_slim.AAChartCoreLib.AATools.AAGradientColor;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import java9.util.Lists;
import java9.util.stream.StreamSupport;

import timber.log.Timber;

public class HouseReportView extends FrameLayout
{
	private LinearLayout waitingLayout;
	private AAChartView visitorChart;
	private AAChartView pieVisitorChart;
	private AAChartView invertColumnChart;
	private AAChartView columnChart;
	private PieTextView pieDescription;
	private TextView topDescription;
	private TextView centerDescription;
	private ProgressBar progressBar;
	private TextView durationText;
	private TextView favoriteText;
	private TextView browseText;
	private Context context;
	private GetMyHouseListResponse.ListBeanXX houseInfo;
	private final Object lock = new Object();
	/**
	 * The single %s is filled with the duration description, such as the month entry's text, in
	 * buildVisitorSourcePie.
	 */
	private final String                       titleFormat = "近%s浏览了你的在线挂牌信息的用户";

	public HouseReportView( @NonNull Context context )
	{
		this( context, null );
	}

	public HouseReportView( @NonNull Context context, @Nullable AttributeSet attrs )
	{
		super( context, attrs );

		this.context = context;
		// Inflating with this as the parent attaches the layout to this FrameLayout and returns
		// it, so root is this view and the lookups below search its new children.
		View root = LayoutInflater.from( this.context ).inflate( R.layout.view_house_report_00f6, this );
		initViews( root );
	}

	private void initViews( View root )
	{
		visitorChart      = root.findViewById( R.id.chartVisitor );
		pieVisitorChart   = root.findViewById( R.id.pieVisitor );
		columnChart       = root.findViewById( R.id.column );
		invertColumnChart = root.findViewById( R.id.xInvertColumn );
		pieDescription    = root.findViewById( R.id.tvDes );
		topDescription    = root.findViewById( R.id.tvDesTop );
		centerDescription = root.findViewById( R.id.tvCenterDesc );
		progressBar       = root.findViewById( R.id.proBar );
		durationText      = root.findViewById( R.id.durationTv );
		favoriteText      = root.findViewById( R.id.tvFav );
		browseText        = root.findViewById( R.id.tvBrowser );
		waitingLayout     = root.findViewById( R.id.llWaiting );

		// The order of these entries must match the positions 0, 1 and 2 that onDurationSelected
		// maps to month, half year and year.
		String[] years = {
				DurationType.month.toString(),
				DurationType.halfYear.toString(),
				DurationType.year.toString()
		};
		ArrayAdapter<String> adapter = new ArrayAdapter( getContext(), R.layout.fragment_area_apartlayout_015c, years );
		durationText.setText( DurationType.month.toString() );

		// 初始化时长气泡选择框
		final ListPopupWindow listPopupWindow = new ListPopupWindow( getContext() );
		listPopupWindow.setAdapter( adapter );
		listPopupWindow.setModal( true );
		listPopupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
		listPopupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );

		// 添加点击气泡框事件
		root.findViewById( R.id.priceDurationLL ).setOnTouchListener(
				( v, event ) -> onPriceDurationTouch( listPopupWindow, v, event ) );

		listPopupWindow.setOnItemClickListener(
				( parent, view, position, id ) ->
						onDurationSelected( listPopupWindow, parent, view, position, id ) );
	}

	/**
	 * Sets up the popup and shows it anchored under durationText. The KITKAT and N checks guard
	 * setDropDownGravity and setAnimationStyle by API level. Returning true consumes the touch. On
	 * ACTION_DOWN, performClick is called so the touch is also reported as a click.
	 */
	private boolean onPriceDurationTouch( ListPopupWindow listPopupWindow, View view, MotionEvent event )
	{
		if ( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			view.performClick();
		}
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
		{
			listPopupWindow.setDropDownGravity( Gravity.END );
		}
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
		{
			listPopupWindow.setAnimationStyle( com.android.lib.R.style.dialog_center_animation );
		}
		listPopupWindow.setAnchorView( durationText );
		listPopupWindow.show();

		return true;
	}

	/**
	 * Position 1 selects half year and position 2 selects year; any other position, including 0,
	 * keeps month.
	 */
	private void onDurationSelected( final ListPopupWindow listPopupWindow, AdapterView<?> parent, View view, int p, long id )
	{
		DurationType durationType = DurationType.month;

		if ( p == 1 )
		{
			durationType = DurationType.halfYear;
		}
		else if ( p == 2 )
		{
			durationType = DurationType.year;
		}

		// The cached chart data belongs to the previous duration, so it is cleared before the new
		// request. houseInfo must already be set by bind(), or this line throws.
		houseInfo.setChartResp( null );
		loadVisitingInfo( houseInfo.getHouseId(), durationType );
		listPopupWindow.dismiss();
	}

	/**
	 * A null house is ignored and leaves the previous binding and charts in place.
	 */
	public void bind( GetMyHouseListResponse.ListBeanXX houseInfo )
	{
		if ( houseInfo == null )
		{
			return;
		}

		this.houseInfo = houseInfo;
		// The tag holds the id of the house bound now; handleVisitingResponse compares a
		// response's house id against it to drop replies for a house that is no longer shown.
		setTag( houseInfo.getHouseId() );

		// Cached data is drawn with no request; the network is used only when the house has no
		// cache yet.
		if ( houseInfo.getChartResp() != null )
		{
			renderChartData( houseInfo.getChartResp() );
		}
		else
		{
			loadVisitingInfo( houseInfo.getHouseId(), DurationType.month );
		}
	}

	private void renderChartData( HouseChartData data )
	{
		if ( waitingLayout != null )
		{
			waitingLayout.setVisibility( View.GONE );
		}

		// Codes 2 and 3 are half year and year, and any other code falls back to month, matching
		// DurationType.type().
		int    durationType = data.getDurationType();
		String duration     = DurationType.month.toString();

		if ( durationType == 2 )
		{
			duration = DurationType.halfYear.toString();
		}
		else if ( durationType == 3 )
		{
			duration = DurationType.year.toString();
		}

		durationText.setText( duration );
		browseText.setText( String.format( "浏览量 %s", data.getTotalBrowse() ) );
		favoriteText.setText( String.format( "关注 %s", data.getTotalFavorite() ) );

		// 构建访客数统计图
		AAChartModel            visitorChartModel = buildBrowseChartModel( data, durationType );
		HashMap<String, Object> visitorAaOptions  = AAOptionsConstructor.configureChartOptions( visitorChartModel );
		visitorChart.aa_drawChartWithChartOptions( visitorAaOptions );

		// 构建访客来源图
		AAChartModel pieModel = buildVisitorSourcePie( data, duration );
		// The pie's title and subtitle are read out and then blanked on the model, so the chart
		// draws neither and the texts go to the separate TextViews below.
		String       title    = pieModel.title;
		String       subTitle = pieModel.subtitle;
		pieModel.title( "" );
		pieModel.subtitle( "" );
		pieModel.tooltipEnabled( false );
		HashMap<String, Object> pieOptions = AAOptionsConstructor.configureChartOptions( pieModel );
		pieVisitorChart.aa_drawChartWithChartOptions( pieOptions );
		pieDescription.setText( subTitle );
		// getObjects holds the color strings that buildVisitorSourcePie stored in the same order
		// as the subtitle lines, so each description line gets its slice's color.
		pieDescription.setThemeColors( ( String[] ) pieModel.getObjects() );
		topDescription.setText( title );

		// 设备类型数据
		HashMap brandOptions = buildDeviceChartOptions( data );
		invertColumnChart.aa_drawChartWithChartOptions( brandOptions );

		// 24小时浏览统计
		HashMap hourOptions = buildHourChartOptions( data );
		columnChart.aa_drawChartWithChartOptions( hourOptions );
	}

	/**
	 * 构建浏览量与关注统计图
	 */
	private AAChartModel buildBrowseChartModel( HouseChartData data, int durationType )
	{
		// Maps the numeric duration code back to the enum in the same way as renderChartData.
		DurationType dur = DurationType.month;

		if ( durationType == 2 )
		{
			dur = DurationType.halfYear;
		}
		else if ( durationType == 3 )
		{
			dur = DurationType.year;
		}

		String[] temp         = null;
		Calendar calendar     = Calendar.getInstance();
		int      currentDay   = calendar.get( Calendar.DAY_OF_MONTH );
		int      currentYear  = calendar.get( Calendar.YEAR );
		int      currentMonth = calendar.get( Calendar.MONTH ) + 1;

		calendar.set( Calendar.MONTH, calendar.get( Calendar.MONTH ) - 1 );
		calendar.set( Calendar.DAY_OF_MONTH, 1 );
		calendar.roll( Calendar.DAY_OF_MONTH, -1 );
		int lastDayNum = calendar.get( Calendar.DAY_OF_MONTH );

		// 准备时间轴数据源
		if ( dur == DurationType.month )
		{
			// Indices 0..len hold the days before this month and the rest hold days 1..currentDay
			// of this month, 31 in total. With today the 10th and a 30-day previous month, len is
			// 20, giving days 10..30 of last month and then 1..10.
			int len = DurationType.month.count() - currentDay - 1;

			// 准备日期数据源
			temp = new String[ DurationType.month.count() ];
			for ( int k = 0; k < DurationType.month.count(); k++ )
			{
				int     year, month, d;
				boolean preMonth = false;

				if ( k <= len )
				{
					Calendar day = Calendar.getInstance();
					// Count back from today so the month and year wrap at their ends.
					day.add( Calendar.DAY_OF_MONTH, k - DurationType.month.count() + 1 );
					year      = day.get( Calendar.YEAR );
					month     = day.get( Calendar.MONTH ) + 1;
					d         = day.get( Calendar.DAY_OF_MONTH );
				}
				else
				{
					year  = currentYear;
					month = currentMonth;
					d     = k - len;
				}

				// Keys are year-month-day with two-digit month and day, the same form as the keys
				// in the browse and favorite JSON maps, so getAmount can look them up directly. On
				// the 31st, len is -1, so every index takes the else branch and the axis shows
				// days 1 to 31 of this month.
				temp[ k ] = String.format( "%s-%02d-%02d".toLowerCase(), year, month, d );
			}
		}
		else if ( dur == DurationType.halfYear )
		{
			// Starts 186 days before now. Each pass steps one day forward before adding a date, so
			// the list runs from the day after the start up to today's date.
			SimpleDateFormat dfs = new SimpleDateFormat( "yyyy-MM-dd" );
			List<String> dateList     = new ArrayList<>();
			long         now          = System.currentTimeMillis();
			long         halfYearTime = 6L * 31 * 24 * 60 * 60 * 1000;
			Calendar     c            = Calendar.getInstance();

			long minTime = now - halfYearTime;
			c.setTimeInMillis( minTime );
			Date       d    = new Date( now );
			while ( d.after( c.getTime() ) )
			{
				c.add( Calendar.DAY_OF_MONTH, 1 );
				dateList.add( dfs.format( c.getTime() ) );
			}

			temp = new String[ dateList.size() ];
			dateList.toArray( temp );
			// Keeps the first count() dates, which is 186 for half year.
			temp = Arrays.copyOfRange( temp, 0, dur.count() );
		}
		else
		{
			// 准备日期数据源
			temp = new String[ 12 ];
			// Builds twelve year-month keys that end with the current month. With currentMonth 5,
			// len is 6: indices 0 to 6 give months 6 to 12 of last year and indices 7 to 11 give
			// months 1 to 5 of this year. In December, len is -1 and all twelve are this year's
			// months.
			int len = 12 - currentMonth - 1;
			for ( int k = 0; k < 12; k++ )
			{
				int year, month;
				if ( k <= len )
				{
					year  = currentYear - 1;
					month = 12 - len + k;
				}
				else
				{
					year  = currentYear;
					month = k - len;
				}

				temp[ k ] = String.format( "%s-%02d".toLowerCase(), year, month );
			}

			// dur.count() is 12 here, so the whole array is kept.
			temp = Arrays.copyOfRange( temp, temp.length - dur.count(), temp.length );
		}

		String[] dateLabels  = new String[ temp.length ];
		Integer[] browseData = new Integer[ temp.length ];
		Integer[] favoriteData = new Integer[ temp.length ];
		HashMap<String, String> eventMsg      = parseAmountMap( data.getFavoriteAmount() );
		HashMap<String, String> browserMsg    = parseAmountMap( data.getBrowseAmount() );
		String                  lastItemYear  = null;
		float yMax = 0f;

		for ( int m = 0; m < temp.length; m++ )
		{
			String item = temp[ m ];

			// Month labels drop the year and show only month and day.
			if ( dur == DurationType.month )
			{
				dateLabels[ m ] = item.substring( item.length() - 5 );
			}
			else if ( dur == DurationType.halfYear )
			{
				// Half-year labels show the year on the first point and again wherever the year
				// changes; every other point shows month and day.
				int    subLen = 4;
				String year   = item.length() >= subLen ? item.substring( 0, subLen ) : item;

				if ( lastItemYear != null )
				{
					if ( lastItemYear.equals( year ) )
					{
						dateLabels[ m ] = item.substring( item.length() - 5 );
					}
					else
					{
						dateLabels[ m ] = year;
						lastItemYear = year;
					}
				}
				else
				{
					dateLabels[ m ] = year;
					lastItemYear = year;
				}
			}
			else
			{
				// Year labels keep the full year-month key.
				dateLabels[ m ] = item;
			}

			// 填充浏览量统计
			browseData[ m ] = getAmount( browserMsg, item );
			// 填充关注统计
			favoriteData[ m ] = getAmount( eventMsg, item );
			// 计算Y轴基准
			yMax = Math.max( yMax, browseData[ m ] );
			yMax = Math.max( yMax, favoriteData[ m ] );
		}

		// Y轴参数构建
		AAChartModel amChartModel = PubChartTheUtil.createChartModel( dur.count() / 6, dateLabels );
		final Object[] tickPositions = buildTickPositions( yMax );

		// 设置图标数据
		amChartModel.tickPositions( tickPositions ).series( new AASeriesElement[] {
				PubChartTheUtil.createSeries( ( String ) amChartModel.colorsTheme[ 4 ], true ).
						name( "浏览量" ).data( browseData ),
				PubChartTheUtil.createSeries( ( String ) amChartModel.colorsTheme[ 4 ], false ).
						name( "关注" ).data( favoriteData )
		} );

		// 无数据初始化
		boolean browseEmpty = isEmptyJson( data.getBrowseAmount() );
		// The message map is not plotted, but it counts in deciding whether the chart is fully
		// empty.
		boolean msgEmpty    = isEmptyJson( data.getMessageAmount() );
		boolean favoriteEmpty = isEmptyJson( data.getFavoriteAmount() );

		// 图表中显示零点显示为指定占位面板
		if ( msgEmpty && favoriteEmpty && browseEmpty )
		{
			// With no data at all, every point is zero, so fixed ticks give the axis a visible
			// range in place of those from buildTickPositions.
			amChartModel.tickPositions = new Object[] { 0, 10, 20 };
		}

		amChartModel.markerSymbolStyle( "borderBlank" );

		return amChartModel;
	}

	/**
	 * Returns five ascending tick values. When max is 4 or less they are 0 to 4. Otherwise they
	 * are 0, avg, 2·avg, 3·avg and max+1, with avg = round(max/4). For max 10, avg is 3, giving 0,
	 * 3, 6, 9, 11.
	 */
	private Object[] buildTickPositions( final float max )
	{
		final int avg = Math.round( max / 4 );

		// concatMap keeps the order of 0 to 4. blockingGet makes the caller wait for the worker
		// thread, so the result is ready when this returns.
		return Observable.just( 0f, 1f, 2f, 3f, 4f )
						 .observeOn( Schedulers.newThread() )
						 .concatMap( new Function<Float, ObservableSource<Float>>()
						 {
							 @Override
							 public ObservableSource<Float> apply( final Float counter ) throws Exception
							 {
								 Observable<Float> ret;

								 if ( max <= 4 )
								 {
									 ret = Observable.just( counter );
								 }
								 else
								 {
									 if ( counter == 4 )
									 {
										 ret = Observable.just( max + 1 );
									 }
									 else
									 {
										 ret     = Observable.just( ( float ) Math.round( counter.floatValue() * avg ) );
									 }
								 }

								 return ret;
							 }
						 } )
						 .toList().blockingGet()
						 .toArray( new Object[ 5 ] );
	}

	/**
	 * json能否被解析为空
	 * @param json
	 * @return
	 */
	private boolean isEmptyJson( String json )
	{
		// Null and the empty string count as empty.
		if ( TextUtils.isEmpty( json ) )
		{
			return true;
		}

		// Removes every brace: "{}" becomes empty and so counts as empty. "{ }" leaves a space,
		// and any key-value pair leaves text, so neither counts as empty.
		json = json.replaceAll( "\\{", "" );
		json = json.replaceAll( "\\}", "" );
		return TextUtils.isEmpty( json );
	}

	/**
	 * Returns 0 when the map is null or has no entry for the date.
	 */
	private int getAmount( Map<String, String> msg, String date )
	{
		int amount = 0;
		if ( msg != null && msg.get( date ) != null )
		{
			amount = Numb.toInt( msg.get( date ) );
		}

		return amount;
	}

	/**
	 * Pairs a visitor source name with its percentage; instances are compared by identity in
	 * indexOf, since equals is not overridden.
	 */
	public class ProductRate
	{
		String name;
		float  rate;

		public String getName()
		{
			return name;
		}

		public float getRate()
		{
			return rate;
		}

		public ProductRate( String name, float rate )
		{
			this.name = name;
			this.rate = rate;
		}
	}

	/**
	 * 构建访客来源饼
	 */
	private AAChartModel buildVisitorSourcePie( HouseChartData data, String duration )
	{
		// 饼状图内容设置
		Dictionary itemStyle  = new Hashtable();
		// Turns off the hover state for the pie slices.
		Dictionary hoverStyle = new Hashtable();
		hoverStyle.put( "enabled", false );
		itemStyle.put( "hover", hoverStyle );

		final int h5Browse    = data.getTotalH5Browse();
		final int webBrowse   = data.getTotalWebBrowse();
		final int appBrowse   = data.getTotalAppBrowse();
		final int otherBrowse = data.getTotalOtherBrowse();
		// The four source counts add up to the whole used for each percentage; when they sum to 0,
		// percent returns "0" for every source.
		final int totalBrowse = webBrowse + appBrowse + h5Browse + otherBrowse;
		List<ProductRate> productRates = new ArrayList<ProductRate>();

		productRates.add( new ProductRate( "网站", Numb.toFloat( percent( webBrowse, totalBrowse ) ) ) );
		productRates.add( new ProductRate( "APP", Numb.toFloat( percent( appBrowse, totalBrowse ) ) ) );
		productRates.add( new ProductRate( "H5", Numb.toFloat( percent( h5Browse, totalBrowse ) ) ) );
		productRates.add( new ProductRate( "其他", Numb.toFloat( percent( otherBrowse, totalBrowse ) ) ) );
		// Sorts by rate, largest first; the float difference is cast to int, so rates less than 1
		// apart compare as equal.
		Lists.sort( productRates, ( o1, o2 ) -> ( int ) ( o2.rate - o1.rate ) );

		// 只显示数据大于0
		final List<ProductRate> pieData =
				Observable.fromIterable( productRates ).observeOn( Schedulers.newThread() )
						  .filter( ( ProductRate rate ) -> rate.getRate() > 0 )
						  .toList().blockingGet();

		// One row per source, in the sorted order. Each row is a preallocated array, and only
		// slots 0 and 1 are written, for sources with a rate above 0. The rows of zero-rate
		// sources keep null name and value.
		final Object[][] rateArray = new Object[ productRates.size() ][ productRates.size() ];
		StreamSupport.stream( pieData ).forEach( rate ->
		{
			// indexOf finds the same object in the sorted list, so the row index follows the sort
			// order.
			int index = productRates.indexOf( rate );
			rateArray[ index ][ 0 ] = rate.getName();
			rateArray[ index ][ 1 ] = rate.getRate();
		} );

		// 设置饼主体
		String[] colors = new String[ 4 ];
		// k tracks the row index, so colors[k] lines up with row k; rows with a null name leave
		// their color slot null.
		int      k      = 0;
		AAChartModel chartModel = new AAChartModel();

		for ( Object[] rate : rateArray )
		{
			if ( rate != null )
			{
				String name = ( String ) rate[ 0 ];
				if ( "网站".equals( name ) )
				{
					colors[ k ] = ( String ) chartModel.colorsTheme[ 0 ];
				}
				else if ( "APP".equals( name ) )
				{
					colors[ k ] = ( String ) chartModel.colorsTheme[ 1 ];
				}
				else if ( "H5".equals( name ) )
				{
					colors[ k ] = ( String ) chartModel.colorsTheme[ 2 ];
				}
				else if ( "其他".equals( name ) )
				{
					colors[ k ] = ( String ) chartModel.colorsTheme[ 3 ];
				}
			}
			k++;
		}
		AAChartModel pieModel = new AAChartModel().
								  title( "" ).
								  yAxisTitle( "" ).
								  marginLeft( 50 ).
								  marginright( 50 ).
								  legendEnabled( false ).
								  dataLabelEnabled( true ).
								  chartType( "pie" ).
								  backgroundColor( "#ffffff" ).
								  colorsTheme( colors ).
								  series( new AASeriesElement[] {
										  new AASeriesElement().
												  size( 108 ).
												  name( "访客值" ).
												  innerSize( "60%" ).
												  allowPointSelect( false ).
												  statesSet( itemStyle ).
												  data( rateArray )
								  } );

		// 设置饼描述
		List<PieInfoModel> pieInfos = new ArrayList(4);
		// These theme colors match the slice colors chosen above: index 0 web, 1 APP, 2 H5, 3
		// other. All four sources are listed here, including any at zero percent.
		pieInfos.add( new PieInfoModel(( String )chartModel.colorsTheme[1], Numb.toFloat( percent( appBrowse, totalBrowse ) ), "%s来自APP\n" ) );
		pieInfos.add( new PieInfoModel(( String )chartModel.colorsTheme[0], Numb.toFloat( percent( webBrowse, totalBrowse ) ), "%s来自网站\n" ) );
		pieInfos.add( new PieInfoModel(( String )chartModel.colorsTheme[2], Numb.toFloat( percent( h5Browse, totalBrowse ) ), "%s来自H5\n" ) );
		pieInfos.add( new PieInfoModel(( String )chartModel.colorsTheme[3], Numb.toFloat( percent( otherBrowse, totalBrowse ) ), "%s来自其他\n" ) );
		// Sorts the description entries by percentage, largest first, with the same int-cast
		// comparison as the rates.
		final List<PieInfoModel> sort = (List )Observable.fromIterable( pieInfos ).observeOn( Schedulers.newThread() ).sorted(
				( pieInfoModel, t1 ) -> ( int ) ( t1.getPercentage() - pieInfoModel.getPercentage() ) ).toList().blockingGet();
		final String[] labels = new String[ sort.size() ];
		final StringBuilder builder = new StringBuilder();
		// Each entry adds a line such as "40%来自APP" plus a newline to the builder, and yields its
		// color. toList keeps the order, so labels[i] is the color of line i.
		Observable.fromIterable( sort ).observeOn( Schedulers.newThread() ).map( pieInfoModel ->
		{
			builder.append( String.format( pieInfoModel.getDesContent(), pieInfoModel.getPercentage() + "%" ) );

			return pieInfoModel.getColorRes();
		} ).toList().blockingGet().toArray( labels );

		String subTitle = builder.toString();
		// Removes the trailing newline after the last line.
		if ( CheckUtil.isNotEmpty( subTitle ) && subTitle.endsWith( "\n" ) )
		{
			builder.deleteCharAt( builder.length() - 1 );
		}
		pieModel.title( String.format( titleFormat, duration ) );
		pieModel.subtitle( builder.toString() );
		// Stores the line colors for renderChartData to read back with getObjects.
		pieModel.setObjects( labels );
		pieModel.markerSymbolStyle( "borderBlank" );


		if ( centerDescription != null )
		{
			// Resets the ring's center text on every build; hovering over a slice replaces it.
			centerDescription.setText( "访客来源" );
		}

		// 监听饼交互
		if ( pieVisitorChart != null )
		{
			pieVisitorChart.setCallBack( new AAChartView.AAChartViewCallBack()
			{
				@Override
				public void chartViewDidFinishedLoad( AAChartView aaChartView )
				{
				}

				@Override
				public void chartViewMoveOverEventMessage( AAChartView aaChartView, AAMoveOverEventMessageModel messageModel )
				{
					// The hovered point index selects the matching row of rateArray; the center
					// then shows the source name over its percentage.
					int x = ( int ) messageModel.index;
					String per = String.format( "%s\n%s%%", rateArray[ x ][ 0 ], ( float ) rateArray[ x ][ 1 ] );
					centerDescription.setText( per );
				}
			} );
		}

		return pieModel;
	}

	/**
	 * Computes rate·100/total as a float, for example 1 of 3 gives 33.33…, and passes it to
	 * Numb.roundToInteger. A zero total gives "0".
	 */
	private String percent( int rate, int total )
	{
		return total == 0 ? "0" : Numb.roundToInteger( rate * 100f / total );
	}

	/**
	 * 构建24小时浏览量统计
	 */
	private HashMap buildHourChartOptions( HouseChartData data )
	{
		String hourAmount = data.getHourBrowseAmount();
		HashMap<String, String> hourAmountMap = parseAmountMap( hourAmount );
		Integer[] hourData = new Integer[ 24 ];
		int total = 0;

		for ( int i = 0; i < 24; i++ )
		{
			// Hour keys are two digits, "00" to "23"; a missing hour counts as 0.
			String key = String.format( "%02d".toLowerCase(), i );
			String value = hourAmountMap.get( key );

			int num = value == null ? 0 : Numb.toInt( value );
			hourData[ i ] = num;
			total += num;
		}

		float yMax = 0f;
		for ( int i = 0; i < 24; i++ )
		{
			// hourData holds Integers, so the percentage uses integer division and is truncated: 1
			// of 3 browses gives 33, not 33.3.
			float rate = total == 0 ? 0 : hourData[ i ] * 100 / total;
			yMax = Math.max( rate, yMax );
			hourData[ i ] = Math.round( rate );
		}

		// Y轴最大100%, 多余的100%显示为100%
		yMax = Math.min( 100f, yMax );
		AAChartModel aaChartModel = new AAChartModel().
												chartType( "column" ).
												title( "" ).
												subtitle( "" ).
												zoomType( "none" ).
												yAxisGridLineWidth( 0 ).
												colorsTheme( createColorArray( hourData.length ) ).
												gradientColorEnable( true ).
												yAxisLabelsEnabled( true ).
												legendEnabled( false ).
												yAxisMax( yMax ).
												xAxisTickInterval( 2 ).
												series( new AASeriesElement[] {
							new AASeriesElement().
									name( "" ).
									allowPointSelect( false ).
									statesSet( PubChartTheUtil.createHoverConfig() ).
									data( hourData )
						} );

		// The total is written into the JavaScript, so the tooltip turns a percentage back into an
		// approximate count with ceil(y·total/100). For y 33 and total 3, it shows 1.
		final String scale = " function () {\n" +
							 "        return ''\n" +
							 "        +  this.y +'%  '" +
							 "        +  Math.ceil((this.y * " + total + ")/100)+'点浏览量';" +
							 "        }";

		final AATooltip aaTooltip = new AATooltip().
														   useHTML( true ).
														   formatter( scale ).
														   valueDecimals( 2 ).
														   backgroundColor( "#ffffff" ).
														   style(
																   new AAStyle().
																			  color( "#888888" ).
																			  fontSize( "12 px" ) );

		HashMap options = AAOptionsConstructor.configureChartOptions( aaChartModel );
		// The tooltip is set after the options are built, so it takes the place of any tooltip
		// entry already in the map.
		options.put( "tooltip", aaTooltip );

		return options;
	}

	/**
	 * 构建设备数图
	 * @param   data
	 * @return
	 */
	private HashMap buildDeviceChartOptions( HouseChartData data )
	{
		// Only brands with a positive count are added, and total sums just those counts.
		HashMap<String, Integer> brandMap = new HashMap();
		int total = 0;

		if ( data != null )
		{
			if ( data.getTotalIphoneBrowse() > 0 )
			{
				brandMap.put( "苹果", data.getTotalIphoneBrowse() );
				total += data.getTotalIphoneBrowse();
			}
			if ( data.getTotalVivoBrowse() > 0 )
			{
				brandMap.put( "VIVO", data.getTotalVivoBrowse() );
				total += data.getTotalVivoBrowse();
			}
			if ( data.getTotalMiBrowse() > 0 )
			{
				brandMap.put( "小米", data.getTotalMiBrowse() );
				total += data.getTotalMiBrowse();
			}
			if ( data.getTotalHuaweiBrowse() > 0 )
			{
				brandMap.put( "华为", data.getTotalHuaweiBrowse() );
				total += data.getTotalHuaweiBrowse();
			}
			if ( data.getTotalOppoBrowse() > 0 )
			{
				brandMap.put( "Oppo", data.getTotalOppoBrowse() );
				total += data.getTotalOppoBrowse();
			}
			if ( data.getTotalOneplusBrowse() > 0 )
			{
				brandMap.put( "一加", data.getTotalOneplusBrowse() );
				total += data.getTotalOneplusBrowse();
			}
			if ( data.getTotalSamsungBrowse() > 0 )
			{
				brandMap.put( "三星", data.getTotalSamsungBrowse() );
				total += data.getTotalSamsungBrowse();
			}
			if ( data.getTotalZhongxingBrowse() > 0 )
			{
				brandMap.put( "中兴", data.getTotalZhongxingBrowse() );
				total += data.getTotalZhongxingBrowse();
			}
			if ( data.getTotalMeizuBrowse() > 0 )
			{
				brandMap.put( "魅族", data.getTotalMeizuBrowse() );
				total += data.getTotalMeizuBrowse();
			}
			if ( data.getTotalLenovoBrowse() > 0 )
			{
				brandMap.put( "联想", data.getTotalLenovoBrowse() );
				total += data.getTotalLenovoBrowse();
			}
			if ( data.getTotalOtherModelBrowse() > 0 )
			{
				brandMap.put( "其他", data.getTotalOtherModelBrowse() );
				total += data.getTotalOtherModelBrowse();
			}
		}

		// The rows are preallocated, but toArray replaces each one with a two-item array of name
		// and count, since the sorted list is exactly as long as this array.
		Object[][] brandArray = new Object[ brandMap.size() ][ brandMap.size() ];
		String[] key = new String[ brandMap.size() ];

		brandMap.keySet().toArray( key );
		// The sort puts the other-brands entry last and orders the rest by count, largest first.
		Observable.fromArray( key ).observeOn( Schedulers.newThread() ).map( o -> new Object[]{ o, brandMap.get( o ) } ).sorted( ( o1, o2 ) ->
		{
			if ( "其他".equals( o1[ 0 ] ) )
			{
				return 1;
			}

			if ( "其他".equals( o2[ 0 ] ) )
			{
				return -1;
			}

			return ( ( Integer ) o2[ 1 ] - ( Integer ) o1[ 1 ] );
		} ).toList().blockingGet().toArray( brandArray );

		// Pads to at least three bars with empty names and zero values. For example, 3 Apple and 1
		// other browses give 75 and 25, followed by one empty bar.
		int len = Math.max( brandArray.length, 3 );
		Float[] brandRate = new Float[ len ];
		String[] brandTitle = new String[ len ];
		float yMax = 0f;

		for ( int i = 0; i < len; i++ )
		{
			if ( i < brandArray.length )
			{
				brandTitle[ i ] = ( String ) brandArray[ i ][ 0 ];
				// Converts the count to a percentage formatted to two decimals, then parses that
				// back to a float for the chart.
				String d = Numb.formatTwoDecimals( ( ( ( Integer ) brandArray[ i ][ 1 ] ) * 100f ) / total );
				brandRate[ i ] = total == 0 ? 0f : Numb.toFloat( d );
			}
			else
			{
				brandTitle[ i ] = "";
				brandRate[ i ]  = 0f;
			}
			yMax = Math.max( yMax, brandRate[ i ] );
		}

		final AAChartModel aaChartModel = new AAChartModel().
														   chartType( "column" ).
														   title( "" ).
														   subtitle( "" ).
														   zoomType( "none" ).
														   yAxisGridLineWidth( 0 ).
														   colorsTheme( createColorArray( len ) ).
														   gradientColorEnable( true ).
														   inverted( true ).
														   xAxisReversed( true ).
														   yAxisLabelsEnabled( false ).
														   categories( brandTitle ).
														   yAxisVisible( false ).
														   legendEnabled( false ).
														   tickPositions( buildTickPositions( yMax ) ).
														   series( new AASeriesElement[] {
											 new AASeriesElement().
													 name( "" ).
													 allowPointSelect( false ).
													 statesSet( PubChartTheUtil.createHoverConfig() ).
													 data( brandRate )
										 } );

		final String scale = " function () { return this.y +'%  ' +this.x +'访问量'  }";

		final AATooltip aaTooltip = new AATooltip().
														   useHTML( true ).
														   formatter( scale ).
														   valueDecimals( 2 ).
														   backgroundColor( "#ffffff" ).
														   style(
																   new AAStyle().
																			  color( "#888888" ).
																			  fontSize( "12 px" ) );

		HashMap options = AAOptionsConstructor.configureChartOptions( aaChartModel );
		options.put( "tooltip", aaTooltip );

		return options;
	}

	/**
	 * 构建渐变颜色数组
	 */
	private Object[] createColorArray( int len )
	{
		Object[] colorList = new Object[ len ];

		for ( int i = 0; i < colorList.length; i++ )
		{
			colorList[ i ] = AAGradientColor.orangeRedColor();
		}

		return colorList;
	}

	/**
	 * 加载房源访问信息
	 * @param houseId
	 */
	private void loadVisitingInfo( String houseId, DurationType duration )
	{
		// The progress bar is shown and the browse chart dimmed to half opacity until the reply is
		// handled. The waiting layout is shown only for month requests.
		progressBar.setVisibility( View.VISIBLE );
		if ( duration == DurationType.month )
		{
			waitingLayout.setVisibility( View.VISIBLE );
		}
		visitorChart.setAlpha( 0.5f );

		// The URL template takes the house id and the numeric duration code from
		// DurationType.type().
		String format = String.format(
				URL.GET_USER_HOUSE_VISITING_INFO.toString(), houseId, duration.type() );
		ServiceUtils.requestIfLoggedIn( format, JsonObject.class, new ResponseListener<JsonObject>()
		{
			@Override
			public void onSuccessResponse( JsonObject response )
			{
				handleResponse(response);
			}

			public void handleResponse( JsonObject response )
			{
				if ( progressBar != null )
				{
					progressBar.setVisibility( View.INVISIBLE );
				}
				if ( waitingLayout != null )
				{
					waitingLayout.setVisibility( View.GONE );
				}

				// Any exception while parsing or drawing is logged, and the browse chart's opacity
				// is restored so it does not stay dimmed.
				try
				{
					handleVisitingResponse( response, houseId, duration );
				}
				catch ( Exception ex )
				{
					Timber.d( ex );
					resetChartAlpha();
				}
			}

			@Override
			public void onErrorResponse( VolleyError error )
			{
				// On a failed request, the indicators are hidden and full opacity is restored; the
				// cached chart data is left as it was.
				if ( progressBar != null )
				{
					progressBar.setVisibility( View.GONE );
				}
				if ( waitingLayout != null )
				{
					waitingLayout.setVisibility( View.GONE );
				}
				if ( visitorChart != null )
				{
					visitorChart.setAlpha( 1.0f );
				}
			}
		} );
	}

	private void handleVisitingResponse( JsonObject response, String houseId, DurationType duration )
	{
		// Parsing, caching and drawing run under the lock, one response at a time.
		synchronized ( lock )
		{
			Object oldHouseId = getTag();
			// A null house id is accepted. Otherwise, the response is drawn only if the view still
			// carries the tag of the house it was requested for.
			if ( houseId == null || houseId.equals( oldHouseId ) )
			{
				HouseChartData chartInfo = JSON
												   .parseObject( response.toString(), HouseChartData.class );

				// message amount
				JsonObject msgObj      = response.get( "messageAmount" ).getAsJsonObject();
				String     messageJson = msgObj.toString();

				JsonObject favoriteObj   = response.get( "favoriteAmount" ).getAsJsonObject();
				String     favoriteJson = favoriteObj.toString();
				// pageview amount
				JsonObject pageviewObj  = response.get( "browseAmount" ).getAsJsonObject();
				String     pageviewJson = pageviewObj.toString();
				// hour amount
				JsonObject    hourObj    = response.get( "hourBrowseAmount" ).getAsJsonObject();
				String        hourJson   = hourObj.toString();
				chartInfo.setMessageAmount( messageJson );
				chartInfo.setFavoriteAmount( favoriteJson );
				chartInfo.setBrowseAmount( pageviewJson );
				chartInfo.setHourBrowseAmount( hourJson );
				boolean isSame = houseInfo.getHouseId().equals( getTag() );
				if ( houseInfo != null && isSame )
				{
					// The duration code is stored with the cache, so a later bind() shows the
					// matching duration label without a request.
					chartInfo.setDurationType( duration.type() );
					houseInfo.setChartResp( chartInfo );
				}
				renderChartData( chartInfo );
				// Full opacity is restored one second after drawing.
				postDelayed( () -> resetChartAlpha(), 1000 );
			}
			else if ( houseInfo != null && houseInfo.getChartResp() != null )
			{
				// The house shown now was drawn from its cache, so nothing else restores the opacity.
				resetChartAlpha();
			}
		}
	}

	private void resetChartAlpha()
	{
		if ( visitorChart != null )
		{
			visitorChart.setAlpha( 1.0f );
		}
	}

	/**
	 * 将json解析为map
	 */
	private HashMap<String, String> parseAmountMap( String amountMap )
	{
		// Parses the JSON into a map of strings; a null result becomes an empty map, so callers
		// can look up keys without a null check.
		HashMap<String, String> amountMap2 = JSON.parseObject( amountMap, new TypeReference<HashMap<String, String>>()
		{
		} );

		return amountMap2 == null ? new HashMap<>( 0 ) : amountMap2;
	}

	/**
	 * Each duration has its display text and the number of points on the time axis: 31 days, 186
	 * days or 12 months.
	 */
	enum DurationType
	{
		month( "一个月", 31 ),
		halfYear( "半年", 6 * 31 ),
		year( "一年", 12 );

		private String desc;
		private int    category;

		DurationType( String desc, int category )
		{
			this.desc = desc;
			this.category = category;
		}

		@Override
		public String toString()
		{
			return desc;
		}

		public int count()
		{
			return category;
		}

		/**
		 * The numeric code for requests and cached data is derived from the point count: 186 gives
		 * 2, 12 gives 3, and any other count gives 1.
		 */
		public int type()
		{
			if ( category == 6 * 31 )
			{
				return 2;
			}
			if ( category == 12 )
			{
				return 3;
			}

			return 1;
		}
	}
}
