package com.galrilin.giorgis.android.model;

/**
 * Address types, stored by name in Address.addressTypeId.
 */
public enum AddressTypeEnum {
    NEIGHBOURHOOD
}
