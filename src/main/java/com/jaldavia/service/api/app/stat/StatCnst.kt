/*
 * Nests event, property and value holder classes, each with only an empty companion object.
 */
package com.jaldavia.service.api.app.stat

class StatCnst {

    class StatEvent {
        companion object
    }

    class StatProp {
        companion object
    }


    class StatValue{

        companion object
    }

}
