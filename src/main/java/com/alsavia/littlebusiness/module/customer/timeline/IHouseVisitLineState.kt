package com.alsavia.littlebusiness.module.customer.timeline

//行程状态
interface IHouseVisitLineState
