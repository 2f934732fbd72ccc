/*
 * Pairs a string label with any object value, and its inner Envelope couples a BusinessEvent with
 * a raw item list.
 */
package rtc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 业务层的数据交互协议
 */
public class Payload implements Serializable {

    public String label;
    public Object value;

    public Payload(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public Payload() {
    }


    /**
     * Non-static inner class, so creating one needs an existing Payload, as in outer.new
     * Envelope(event, items).
     */
    public class Envelope {

        public BusinessEvent event;
        public ArrayList items;

        public Envelope(BusinessEvent event, ArrayList items) {
            this.event = event;
            this.items = items;
        }


        /**
         * Always returns a new Payload whose label and value are null; a null event throws
         * NullPointerException at the switch.
         */
        public Payload toPayload() {
            Payload payload = new Payload();
            // No event adds data to the payload yet.
            switch (event) {
                case BUSINESS_EVENT_STARTPREVIEW:
                    break;
                default:
                    break;
            }
            return payload;
        }
    }
}
