package com.alsavia.nonui.component

/**
 * Names of the app's components. Each object's toString() is its component name (the word that
 * CCReactManager.buildTarget turns into "component_Name" / "receiver_Name").
 */
class KKComponent {
    object Main {
        const val NAME = "Main"

        @JvmField
        val instance = this

        override fun toString() = NAME
    }

    object MainV2 {
        const val NAME = "MainV2"
        const val COMPONENT = NAME

        override fun toString() = NAME
    }

    /** The app's common component: it answers the class names of the app's screens (CLZ_ATY_…). */
    object Constant {
        const val COMMON = "Common"
        const val MAIN = COMMON
        const val MAIN_COMPONENT = COMMON
        const val COMPONENT = COMMON
        const val COMPONENT_NAME = COMMON
        const val NAVIGATE_TOKEN_WEB_VIEW = COMMON
        const val SELL = Sell.NAME
        const val HOUSE_VISIT = "HouseVisit"

        @JvmField
        val key = COMMON

        @JvmField
        val instance = this

        override fun toString() = COMMON
    }

    object Sell {
        const val NAME = "Sell"

        @JvmField
        val instance = this

        override fun toString() = NAME
    }

    object Rent {
        const val NAME = "Rent"

        override fun toString() = NAME
    }

    object Login {
        const val COMPONENT = "Login"

        @JvmField
        val instance = this

        override fun toString() = COMPONENT
    }

    object LittleBusiness {
        const val COMPONENT = "LittleBusiness"

        @JvmField
        val instance = this

        override fun toString() = COMPONENT
    }

    object ShortEnter {
        const val NAME = "ShortEnter"
        const val MAIN_SEARCH = NAME

        override fun toString() = NAME
    }
}
