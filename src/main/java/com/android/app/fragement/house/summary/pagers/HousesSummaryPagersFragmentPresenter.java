/*
 * Builds the cell list for a paged house summary screen: loadChosenList fetches one page and hands
 * it to buildCells, which mixes the page's houses with empty-state cells, an optional banner and a
 * neighborhood card before sending the list to the view. The banner is fetched separately by
 * loadBannerSummary and cached in bannerModel through setBannerJson, so a page built before that
 * response arrives has no banner cell. Each buildCells call also overwrites the online, offline
 * and overall totals that the getters expose. Page boundaries assume 16 items per page and
 * zero-based page indexes.
 */
package com.android.app.fragement.house.summary.pagers;

import com.alibaba.fastjson.JSON;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.alsavia.main.component.modelv3.HouseSummaryModel;
import com.alsavia.main.component.modelv3.MainListBannerModel;
import com.braledex.network.net.URL;
import com.zenmetor.ui.helper.CheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HousesSummaryPagersFragmentPresenter extends BasePresenter<HousesSummaryPagersFragmentMvp.View> implements HousesSummaryPagersFragmentMvp.Presenter {

    /**
     * Totals from the most recently built page; they stay zero until the first page arrives.
     */
    private int onlineTotal, offlineTotal, dataTotal;
    /**
     * Latest banner response; it stays null until setBannerJson sees a parsed model with a
     * non-null list, and only its first banner is ever shown.
     */
    private MainListBannerModel bannerModel;


    /**
     * Used only by the normal branch of buildCells; the other branches repeat the same test
     * inline.
     */
    private boolean hasBannerData() {
        return bannerModel != null && bannerModel.getDataList() != null && bannerModel.getDataList().size() > 0;
    }

    public int getDataTotal() {
        return dataTotal;
    }

    public int getOfflineTotal() {
        return offlineTotal;
    }

    public int getOnlineTotal() {
        return onlineTotal;
    }

    /**
     * 加载列表中的 Banner 数据
     */
    public void loadBannerSummary() {
        // The request's only parameter is this fixed tab value, and the raw response string goes
        // to setBannerJson.
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", "search_page_display_mode_hp");
        makeRestCall(Gist.service().getUrl(URL.BANNER_SUMMARY_ADVISER.toString(), params), this::setBannerJson);
    }

    private boolean hasNeighborhoodCard(HouseSummaryModel model) {
        return model != null && model.getAdditionalData() != null && model.getAdditionalData().getNeighborhoodCardInfo() != null;
    }

    /**
     * Successful pages go to buildCells with isRefresh passed as its hasData flag. Failures become
     * a tip text via OKErrorAnalysis and are shown with isRefresh, so the view can tell a failed
     * refresh from a failed page load.
     */
    @Override
    public void loadChosenList(String url, boolean isRefresh, boolean isRepair) {
        makeThrowableCall(Gist.service().getChosenList(url),
                model -> buildCells(model, isRefresh, isRepair),
                throwable -> {
                    String tipMsg = OKErrorAnalysis.getErrorTips(null, throwable);
                    sendToView(view -> view.showSummaryMessage(tipMsg, isRefresh));
                });
    }

    /**
     * hasData is the refresh flag and decides whether empty-state cells and a top neighborhood
     * card may appear; isRepair suppresses the trailing offline-empty cell and both neighborhood
     * cards.
     */
    public void buildCells(final HouseSummaryModel model, boolean hasData, boolean isRepair) {
        List<HouseSummaryModel.Cell> resultList = new ArrayList<>();
        int onlineTotal = model.getAdditionalData().getOnlineTotal();
        int offlineTotal = model.getAdditionalData().getOfflineTotal();
        this.onlineTotal = onlineTotal;
        this.offlineTotal = offlineTotal;
        dataTotal = model.getDataTotal();

        HouseSummaryModel.Neighborhood neighborhood = model.getAdditionalData() == null ? null : model.getAdditionalData().getNeighborhoodCardInfo();
        //onlineTotal = 0 && offlineTotal = 0 && isRefresh
        if (hasData && onlineTotal == 0 && offlineTotal == 0) {
            resultList.add(createCell(getNeighborhoodName(model), HouseSummaryModel.ViewType.EMPTY_ONLINE, neighborhood));
            if (bannerModel != null && bannerModel.getDataList() != null && bannerModel.getDataList().size() > 0) {
                MainListBannerModel.Banner banner = bannerModel.getDataList().get(0);
                HouseSummaryModel.Cell cell = new HouseSummaryModel.Cell();
                cell.setBannerImg(banner.getBannerImg());
                cell.setTargetUrl(banner.getTargetUrl());
                cell.setViewType(HouseSummaryModel.ViewType.BANNER);
                resultList.add(cell);
            }
            resultList.add(createCell(getNeighborhoodName(model), HouseSummaryModel.ViewType.EMPTY_OFFLINE, neighborhood));
        } else if (hasData && onlineTotal == 0) {
            // On a refresh with offline houses but no online ones, the online-empty cell and the
            // banner go above the page's data.
            resultList.add(createCell(getNeighborhoodName(model), HouseSummaryModel.ViewType.EMPTY_ONLINE, neighborhood));
            if (bannerModel != null && bannerModel.getDataList() != null && bannerModel.getDataList().size() > 0) {
                MainListBannerModel.Banner banner = bannerModel.getDataList().get(0);
                HouseSummaryModel.Cell cell = new HouseSummaryModel.Cell();
                cell.setBannerImg(banner.getBannerImg());
                cell.setTargetUrl(banner.getTargetUrl());
                cell.setViewType(HouseSummaryModel.ViewType.BANNER);
                resultList.add(cell);
            }
            resultList.addAll(model.getDataList());
        } else if (offlineTotal == 0) {    //线上房源存在，并且线下房源为空
            resultList.addAll(model.getDataList());
            if (isLastPage(onlineTotal, offlineTotal, model.getPageIndex())) {
                if (bannerModel != null && bannerModel.getDataList() != null && bannerModel.getDataList().size() > 0) {
                    MainListBannerModel.Banner banner = bannerModel.getDataList().get(0);
                    HouseSummaryModel.Cell cell = new HouseSummaryModel.Cell();
                    cell.setBannerImg(banner.getBannerImg());
                    cell.setTargetUrl(banner.getTargetUrl());
                    cell.setViewType(HouseSummaryModel.ViewType.BANNER);
                    resultList.add(cell);
                }
                if (!isRepair) {
                    resultList.add(createCell(getNeighborhoodName(model), HouseSummaryModel.ViewType.EMPTY_OFFLINE, neighborhood));
                }
            }
        } else {
            //正常
            resultList.addAll(model.getDataList());
            // Normal case. HouseCardUtil picks an index in the page for the banner from mixPage (0
            // when additional data is missing), page size, page index and the online total; a
            // negative index means this page gets no banner.
            int count = model.getAdditionalData() == null ? 0 : model.getAdditionalData().getMixPage();
            //是否需要添加banner
            int position = HouseCardUtil.INSTANCE.findSwitchIndex(count, model.getPageSize(),
                    model.getPageIndex(), onlineTotal, resultList);
            if (position >= 0 && hasBannerData()) {
                MainListBannerModel.Banner banner = bannerModel.getDataList().get(0);
                HouseSummaryModel.Cell cell = new HouseSummaryModel.Cell();
                cell.setBannerImg(banner.getBannerImg());
                cell.setTargetUrl(banner.getTargetUrl());
                cell.setViewType(HouseSummaryModel.ViewType.BANNER);
                resultList.add(position, cell);
            }
        }
        // 最后一页且有小区数据时，添加小区卡片
        if (!isRepair && isLastPage(onlineTotal, offlineTotal, model.getPageIndex())
                && model.getAdditionalData() != null && model.getAdditionalData().getNeighborhoodCardInfo() != null
                && !shouldShowNeighborhood(hasData, model.getAdditionalData())) {
            // Non-refresh pages put the neighborhood card after the last page's data. The refresh
            // case below puts it at index 0 instead, and the two conditions exclude each other, so
            // at most one card is added.
            HouseSummaryModel.Cell cell = new HouseSummaryModel.Cell();
            cell.setNeighborhoodCardInfo(model.getAdditionalData().getNeighborhoodCardInfo());
            if (model.getAdditionalData().getNeighborhoodCardInfo() != null) {
                cell.setNeighborhoodId(String.valueOf(model.getAdditionalData().getNeighborhoodCardInfo().getId()));
            }
            cell.setViewType(HouseSummaryModel.ViewType.AREA);
            resultList.add(cell);
        }
        if (!isRepair && shouldShowNeighborhood(hasData, model.getAdditionalData())) {
            HouseSummaryModel.Cell cell = new HouseSummaryModel.Cell();
            cell.setNeighborhoodCardInfo(model.getAdditionalData().getNeighborhoodCardInfo());
            if (model.getAdditionalData().getNeighborhoodCardInfo() != null) {
                cell.setNeighborhoodId(String.valueOf(model.getAdditionalData().getNeighborhoodCardInfo().getId()));
            }
            cell.setViewType(HouseSummaryModel.ViewType.AREA);
            // Index 0 places the card above even the empty-state cells.
            resultList.add(0, cell);
        }
        // ts falls back to 0 and exchs to null when the response has no additional data.
        long ts = model.getAdditionalData() != null ? model.getAdditionalData().getTs() : 0;
        String exchs = model.getAdditionalData() != null ? model.getAdditionalData().getExchs() : null;
        sendToView(v -> v.showSummaryCells(resultList, hasData, ts, exchs));
    }

    private HouseSummaryModel.Cell createCell(String name, HouseSummaryModel.ViewType viewType, HouseSummaryModel.Neighborhood neighborhood) {
        HouseSummaryModel.Cell cell = new HouseSummaryModel.Cell();
        cell.setNeighborhoodCardInfo(neighborhood);
        // neighborhoodId is the neighborhood's id as text, or null when there is no neighborhood;
        // the name stays unset when it is empty.
        cell.setNeighborhoodId(neighborhood == null ? null : "" + neighborhood.getId());
        if (CheckUtil.isNotEmpty(name)) {
            cell.setNeighborhoodName(name);
        }
        cell.setViewType(viewType);
        return cell;
    }

    private boolean isLastPage(int onlineTotal, int offlineTotal, int pageIndex) {
        // A page is last when pageIndex equals the page count minus one at 16 per page. For
        // example, 20 online plus 5 offline gives ceil(25/16) = 2 pages, so index 1 is last. When
        // both totals are zero, every index counts as last.
        return (int) Math.ceil((onlineTotal + offlineTotal) / 16f) - 1 == pageIndex || onlineTotal == 0 && offlineTotal == 0;
    }


    /**
     * isRefresh receives buildCells' hasData. additionalData must be non-null here.
     */
    private boolean shouldShowNeighborhood(boolean isRefresh, HouseSummaryModel.AdditionalDataEntity additionalData) {
        return isRefresh && additionalData.getNeighborhoodCardInfo() != null;
    }

    private String getNeighborhoodName(HouseSummaryModel model) {
        return hasNeighborhoodCard(model) ? model.getAdditionalData().getNeighborhoodCardInfo().getName() : null;
    }

    public void setBannerJson(String bannerDatas) {
        // A parsed model whose list is null leaves any earlier banner in place.
        MainListBannerModel model = JSON.parseObject(bannerDatas, MainListBannerModel.class);
        if (model != null && model.getDataList() != null) {
            bannerModel = model;
        }
    }
}
