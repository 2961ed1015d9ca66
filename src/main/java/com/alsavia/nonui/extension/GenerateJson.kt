package com.alsavia.nonui.extension

//跟转json相关
interface GenerateJson
