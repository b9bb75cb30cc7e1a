package com.obvator.paylib.paylibdomain.api.cards

/** The payer's saved cards. */
public class CardsHolder
