package com.alsavia.littlebusiness.model

/**
 * Declares an empty class with no members, supertype or constructor parameters.
 */
class FinishHouseDetailActivity
