/*
 * Binds the maintainer section of a house detail from snake_case JSON keys: the current
 * maintainer, candidate maintainers, owner info, task and record counts, and change limits.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

/**
 * A 房源B 运管 房源详情 运管信息模块
 */
open class HouseMaintainerInfoFJModel {

    @JSONField(name = "inspect_task_success_num")
    var inspectTaskSuccessNum = 0

    @JSONField(name = "maintain_record_total_count")
    var maintainReTotalCount = 0

    @JSONField(name = "maintainer_info")
    var maintainerInfo: MaintainerAdviserItemFJModel? = null

    @JSONField(name = "optional_maintainer_list")
    var optionalMaintainerList: List<MaintainerAdviserItemFJModel>? = null

    /**
     * Defaults to false when the key is absent and is set separately from maintainerInfo, so the
     * two are not tied together.
     */
    @JSONField(name = "exist_maintainer")
    var existMaintainer = false

    @JSONField(name = "owner_info")
    var ownerInfo: MaintainerHouseOwnerModel? = null

    @JSONField(name = "become_maintainer_days")
    var becomeMaintainerDays = 0

    /** 主维护顾问距离策略设定变更次日0点之后,剩余可变更次数 */
    @JSONField(name = "maintainer_remain_change_num")
    var maintainerRemainChangeNum = 0

    /** 主维护顾问最多变更次数 */
    @JSONField(name = "maintainer_limit_change_num")
    var maintainerLimitChangeNum = 0

    /** 0:删除全部,修改全部,操作全部; 1:查看全部*/
    @JSONField(name = "view_type")
    var viewType = -1

    /**
     * Defaults to -1 like viewType, so a missing key reads as neither documented state.
     */
    @JSONField(name = "sub_view_type")
    var subViewType = -1

    /** 缓存当前预约关联的预约订单id */
    @JSONField(serialize = false)
    var cachedRelationOrderId: String? = ""
}
