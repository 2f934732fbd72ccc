/*
 * Defines a set of proto-style message classes. Each class stores every optional field as a value
 * plus a has-flag, and the field's setter raises that flag. writeTo passes each present field and
 * its field number to the c_2 output, in ascending field order. computeSize walks the same fields
 * under the same has-conditions and stores the total in cachedSize, which getCachedSize then
 * reuses. mergeFrom reads tags from a ProtoInput, sends each known tag to the matching setter, and
 * passes any other tag to parseUnknownField. EnumNestedMessage, LargeMessage and
 * StringNestedMessage embed a FlagsMessage, and parsing builds a new one for each occurrence.
 */
package push.protocol;

/**
 * Holds no state of its own and only groups the message classes; they are static and final, so
 * each can be built without a PushProtocol instance.
 */
public final class PushProtocol {

  /**
   * Carries a single ByteData field with number 1, so with hasType false writeTo emits nothing and
   * computeSize yields 0.
   */
  public static final class EnumOnlyMessage extends ProtoMessage {

    // optional ByteData type = 1;
    public boolean hasType;
    /**
     * Starts as ByteData.EMPTY, so getType returns that rather than null until setType runs;
     * hasType, not this value, decides whether the field is written.
     */
    public ByteData type_ = ByteData.EMPTY;

    public boolean hasType() { return hasType; }
    public ByteData getType() { return type_; }
    /**
     * Raises hasType even when given ByteData.EMPTY, so an explicitly set empty value is still
     * written; no method here lowers the flag again, only direct assignment to the public field.
     */
    public EnumOnlyMessage setType(ByteData value) { hasType = true; type_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      if (hasType()) output.a(1, getType());
    }

    /**
     * -1 marks a size not yet computed; every real total is 0 or more, so the sign test in
     * getCachedSize tells the two apart. Within these classes only computeSize assigns it, and the
     * setters leave it as it was.
     */
    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      // Computes on the first call only; later calls return whatever computeSize last stored, even
      // if fields changed since.
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      // Uses the same has-condition as writeTo, so both walk the same set of fields.
      if (hasType()) size += com.xiaomi.push.c_2.a_10(1, getType());
      // Storing the total is what lets getCachedSize skip recomputation afterwards.
      cachedSize = size; return size;
    }

    @Override
    public EnumOnlyMessage mergeFrom(ProtoInput input) {
      // Runs until a tag of 0 or an unknown field that parseUnknownField declines. Fields already
      // set on this instance and absent from the input keep their values, and a field that occurs
      // twice is overwritten, so the last occurrence wins.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // Tag is field number shifted left three bits plus wire type: (1 << 3) | 2 = 10, field 1
          // sent length-delimited, which is how a bytes field travels.
          case 10: setType(input.readByteData()); break;
          // Any other tag, for example 8 (field 1 as a varint), is passed on; when
          // parseUnknownField returns false the loop returns this with whatever was read so far.
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    /**
     * Starts from a new instance, so every has-flag begins false and the result carries only
     * fields found in data; the cast relies on mergeFromBytes returning the instance it was called
     * on.
     */
    public static EnumOnlyMessage parseFrom(byte[] data) { return (EnumOnlyMessage) new EnumOnlyMessage().mergeFromBytes(data); }
  }

  /**
   * Holds two strings, two longs, a bool and an int under field numbers 1 to 6. writeTo,
   * computeSize and mergeFrom each name those numbers separately, so renumbering a field means
   * editing all three places.
   */
  public static final class MixedMessage extends ProtoMessage {

    // optional string title = 1;
    public boolean hasTitle;
    public String title_ = "";
    public boolean hasTitle() { return hasTitle; }
    public String getTitle() { return title_; }
    public MixedMessage setTitle(String value) { hasTitle = true; title_ = value; return this; }

    // optional string subtitle = 2;
    public boolean hasSubtitle;
    public String subtitle_ = "";
    public boolean hasSubtitle() { return hasSubtitle; }
    public String getSubtitle() { return subtitle_; }
    public MixedMessage setSubtitle(String value) { hasSubtitle = true; subtitle_ = value; return this; }

    // optional long start_time = 3;
    public boolean hasStartTime;
    /**
     * No relation between startTime_ and endTime_ is enforced; each is set, written and parsed on
     * its own.
     */
    public long startTime_ = 0L;
    public boolean hasStartTime() { return hasStartTime; }
    public long getStartTime() { return startTime_; }
    public MixedMessage setStartTime(long value) { hasStartTime = true; startTime_ = value; return this; }

    // optional long end_time = 4;
    public boolean hasEndTime;
    public long endTime_ = 0L;
    public boolean hasEndTime() { return hasEndTime; }
    public long getEndTime() { return endTime_; }
    public MixedMessage setEndTime(long value) { hasEndTime = true; endTime_ = value; return this; }

    // optional bool enabled = 5;
    public boolean hasEnabled;
    /**
     * Defaults to false, which getEnabled also returns when the field is absent; only hasEnabled
     * separates absent from explicitly false.
     */
    public boolean enabled_ = false;
    public boolean hasEnabled() { return hasEnabled; }
    public boolean getEnabled() { return enabled_; }
    public MixedMessage setEnabled(boolean value) { hasEnabled = true; enabled_ = value; return this; }

    // optional int count = 6;
    public boolean hasCount;
    public int count_ = 0;
    public boolean hasCount() { return hasCount; }
    public int getCount() { return count_; }
    public MixedMessage setCount(int value) { hasCount = true; count_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      // Emits fields in ascending number order; the Java type of each value (String, long,
      // boolean, int) picks which overload of a is called.
      if (hasTitle()) output.a(1, getTitle());
      if (hasSubtitle()) output.a(2, getSubtitle());
      if (hasStartTime()) output.a(3, getStartTime());
      if (hasEndTime()) output.a(4, getEndTime());
      if (hasEnabled()) output.a(5, getEnabled());
      // A field set to its default, such as setCount(0), still has hasCount true and is written;
      // presence depends on the flag alone.
      if (hasCount()) output.a(6, getCount());
    }

    /**
     * Same -1 sentinel as in the other classes; only computeSize assigns a real total here.
     */
    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      if (hasTitle()) size += com.xiaomi.push.c_2.a_8(1, getTitle());
      if (hasSubtitle()) size += com.xiaomi.push.c_2.a_8(2, getSubtitle());
      // Both long fields use a_5 here, while writeTo sends them through the long overload of a;
      // the two sides must stay paired per field.
      if (hasStartTime()) size += com.xiaomi.push.c_2.a_5(3, getStartTime());
      if (hasEndTime()) size += com.xiaomi.push.c_2.a_5(4, getEndTime());
      if (hasEnabled()) size += com.xiaomi.push.c_2.a_7(5, getEnabled());
      if (hasCount()) size += com.xiaomi.push.c_2.a_6(6, getCount());
      cachedSize = size; return size;
    }

    @Override
    public MixedMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // Strings use wire type 2, so field 1 gives (1 << 3) | 2 = 10 and field 2 gives 18.
          case 10: setTitle(input.readString()); break;
          case 18: setSubtitle(input.readString()); break;
          // The longs, bool and int are varints (type 0): fields 3 to 6 give 24, 32, 40 and 48.
          case 24: setStartTime(input.readInt64()); break;
          case 32: setEndTime(input.readInt64()); break;
          case 40: setEnabled(input.readBool()); break;
          case 48: setCount(input.readInt32()); break;
          // Tags not listed, including a known field number sent with a different wire type, go to
          // parseUnknownField rather than to a setter.
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    /**
     * A new MixedMessage is filled from data; absent fields keep their defaults with flags down.
     */
    public static MixedMessage parseFrom(byte[] data) { return (MixedMessage) new MixedMessage().mergeFromBytes(data); }
  }

  /**
   * Three independent optional strings numbered 1 to 3, all length-delimited, so their tags step
   * by 8: 10, 18, 26.
   */
  public static final class StringTripleMessage extends ProtoMessage {

    // optional string first = 1;
    public boolean hasFirst;
    public String first_ = "";
    public boolean hasFirst() { return hasFirst; }
    public String getFirst() { return first_; }
    public StringTripleMessage setFirst(String value) { hasFirst = true; first_ = value; return this; }

    // optional string second = 2;
    public boolean hasSecond;
    public String second_ = "";
    public boolean hasSecond() { return hasSecond; }
    public String getSecond() { return second_; }
    public StringTripleMessage setSecond(String value) { hasSecond = true; second_ = value; return this; }

    // optional string third = 3;
    public boolean hasThird;
    public String third_ = "";
    public boolean hasThird() { return hasThird; }
    public String getThird() { return third_; }
    public StringTripleMessage setThird(String value) { hasThird = true; third_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      // Each string is written only when its own flag is set, so any subset of the three may
      // appear.
      if (hasFirst()) output.a(1, getFirst());
      if (hasSecond()) output.a(2, getSecond());
      if (hasThird()) output.a(3, getThird());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      // Three string terms at most, one per present field, matching writeTo.
      if (hasFirst()) size += com.xiaomi.push.c_2.a_8(1, getFirst());
      if (hasSecond()) size += com.xiaomi.push.c_2.a_8(2, getSecond());
      if (hasThird()) size += com.xiaomi.push.c_2.a_8(3, getThird());
      cachedSize = size; return size;
    }

    @Override
    public StringTripleMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Input holding no tags returns at once with all three flags false.
          case 0: return this;
          case 10: setFirst(input.readString()); break;
          case 18: setSecond(input.readString()); break;
          case 26: setThird(input.readString()); break;
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    public static StringTripleMessage parseFrom(byte[] data) { return (StringTripleMessage) new StringTripleMessage().mergeFromBytes(data); }
  }

  /**
   * Pairs a ByteData field with an embedded FlagsMessage. The nested value is held by reference,
   * so changes made to it after setPayload show up in the next writeTo.
   */
  public static final class EnumNestedMessage extends ProtoMessage {

    // optional ByteData type = 1;
    public boolean hasType;
    public ByteData type_ = ByteData.EMPTY;

    public boolean hasType() { return hasType; }
    public ByteData getType() { return type_; }
    public EnumNestedMessage setType(ByteData value) { hasType = true; type_ = value; return this; }

    // optional FlagsMessage payload = 2;
    public boolean hasPayload;
    /**
     * Defaults to null, not an empty FlagsMessage, so getPayload returns null until a payload is
     * set or parsed; check hasPayload before using it.
     */
    public FlagsMessage payload_ = null;
    public boolean hasPayload() { return hasPayload; }
    public FlagsMessage getPayload() { return payload_; }
    /**
     * throw null raises a NullPointerException before any assignment, so a null argument leaves
     * both hasPayload and payload_ unchanged.
     */
    public EnumNestedMessage setPayload(FlagsMessage value) { if (value == null) throw null; hasPayload = true; payload_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      if (hasType()) output.a(1, getType());
      // The nested message is written after field 1 and only when hasPayload is true, which keeps
      // the null default from reaching the output.
      if (hasPayload()) output.a(2, getPayload());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      if (hasType()) size += com.xiaomi.push.c_2.a_10(1, getType());
      // The nested field adds its term through a_9, which differs from the ByteData term above;
      // both lines stay under the same flags as writeTo.
      if (hasPayload()) size += com.xiaomi.push.c_2.a_9(2, getPayload());
      cachedSize = size; return size;
    }

    @Override
    public EnumNestedMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: setType(input.readByteData()); break;
          // Field 2 with wire type 2 gives 18. A new FlagsMessage is filled by readMessage and
          // then installed, so a second occurrence replaces the first payload instead of merging
          // into it.
          case 18: { FlagsMessage builder = new FlagsMessage(); input.readMessage(builder); setPayload(builder); break; }
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    public static EnumNestedMessage parseFrom(byte[] data) { return (EnumNestedMessage) new EnumNestedMessage().mergeFromBytes(data); }
  }

  /**
   * Begins with a varint bool at field 1, so its first tag is 8, not 10; the three strings follow
   * at 18, 26 and 34.
   */
  public static final class BoolStringsMessage extends ProtoMessage {

    // optional bool enabled = 1;
    public boolean hasEnabled;
    /**
     * getEnabled returns false both when unset and when set to false; hasEnabled tells these
     * apart.
     */
    public boolean enabled_ = false;
    public boolean hasEnabled() { return hasEnabled; }
    public boolean getEnabled() { return enabled_; }
    public BoolStringsMessage setEnabled(boolean value) { hasEnabled = true; enabled_ = value; return this; }

    // optional string name = 2;
    public boolean hasName;
    public String name_ = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name_; }
    public BoolStringsMessage setName(String value) { hasName = true; name_ = value; return this; }

    // optional string label = 3;
    public boolean hasLabel;
    public String label_ = "";
    public boolean hasLabel() { return hasLabel; }
    public String getLabel() { return label_; }
    public BoolStringsMessage setLabel(String value) { hasLabel = true; label_ = value; return this; }

    // optional string note = 4;
    public boolean hasNote;
    public String note_ = "";
    public boolean hasNote() { return hasNote; }
    public String getNote() { return note_; }
    public BoolStringsMessage setNote(String value) { hasNote = true; note_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      // The bool goes first in field order, ahead of the three strings.
      if (hasEnabled()) output.a(1, getEnabled());
      if (hasName()) output.a(2, getName());
      if (hasLabel()) output.a(3, getLabel());
      if (hasNote()) output.a(4, getNote());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      if (hasEnabled()) size += com.xiaomi.push.c_2.a_7(1, getEnabled());
      if (hasName()) size += com.xiaomi.push.c_2.a_8(2, getName());
      if (hasLabel()) size += com.xiaomi.push.c_2.a_8(3, getLabel());
      if (hasNote()) size += com.xiaomi.push.c_2.a_8(4, getNote());
      cachedSize = size; return size;
    }

    @Override
    public BoolStringsMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // (1 << 3) | 0 = 8, because a bool is carried as a varint.
          case 8: setEnabled(input.readBool()); break;
          case 18: setName(input.readString()); break;
          case 26: setLabel(input.readString()); break;
          // 34 = (4 << 3) | 2, the note string.
          case 34: setNote(input.readString()); break;
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    public static BoolStringsMessage parseFrom(byte[] data) { return (BoolStringsMessage) new BoolStringsMessage().mergeFromBytes(data); }
  }

  /**
   * Six optional strings numbered 1 to 6. The class declares no static parseFrom, so parsing goes
   * through an instance's mergeFrom.
   */
  public static final class SixStringMessage extends ProtoMessage {

    // optional string first = 1;
    public boolean hasFirst;
    public String first_ = "";
    public boolean hasFirst() { return hasFirst; }
    public String getFirst() { return first_; }
    public SixStringMessage setFirst(String value) { hasFirst = true; first_ = value; return this; }

    // optional string second = 2;
    public boolean hasSecond;
    public String second_ = "";
    public boolean hasSecond() { return hasSecond; }
    public String getSecond() { return second_; }
    public SixStringMessage setSecond(String value) { hasSecond = true; second_ = value; return this; }

    // optional string third = 3;
    public boolean hasThird;
    public String third_ = "";
    public boolean hasThird() { return hasThird; }
    public String getThird() { return third_; }
    public SixStringMessage setThird(String value) { hasThird = true; third_ = value; return this; }

    // optional string fourth = 4;
    public boolean hasFourth;
    public String fourth_ = "";
    public boolean hasFourth() { return hasFourth; }
    public String getFourth() { return fourth_; }
    public SixStringMessage setFourth(String value) { hasFourth = true; fourth_ = value; return this; }

    // optional string fifth = 5;
    public boolean hasFifth;
    public String fifth_ = "";
    public boolean hasFifth() { return hasFifth; }
    public String getFifth() { return fifth_; }
    public SixStringMessage setFifth(String value) { hasFifth = true; fifth_ = value; return this; }

    // optional string sixth = 6;
    public boolean hasSixth;
    public String sixth_ = "";
    public boolean hasSixth() { return hasSixth; }
    public String getSixth() { return sixth_; }
    public SixStringMessage setSixth(String value) { hasSixth = true; sixth_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      // Any string with its flag set is written, empty ones included.
      if (hasFirst()) output.a(1, getFirst());
      if (hasSecond()) output.a(2, getSecond());
      if (hasThird()) output.a(3, getThird());
      if (hasFourth()) output.a(4, getFourth());
      if (hasFifth()) output.a(5, getFifth());
      if (hasSixth()) output.a(6, getSixth());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      // Six possible string terms, in the same order as writeTo.
      if (hasFirst()) size += com.xiaomi.push.c_2.a_8(1, getFirst());
      if (hasSecond()) size += com.xiaomi.push.c_2.a_8(2, getSecond());
      if (hasThird()) size += com.xiaomi.push.c_2.a_8(3, getThird());
      if (hasFourth()) size += com.xiaomi.push.c_2.a_8(4, getFourth());
      if (hasFifth()) size += com.xiaomi.push.c_2.a_8(5, getFifth());
      if (hasSixth()) size += com.xiaomi.push.c_2.a_8(6, getSixth());
      cachedSize = size; return size;
    }

    @Override
    public SixStringMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // String tags rise by 8 per field number: 10, 18, 26, 34, 42 and 50 for fields 1 to 6.
          case 10: setFirst(input.readString()); break;
          case 18: setSecond(input.readString()); break;
          case 26: setThird(input.readString()); break;
          case 34: setFourth(input.readString()); break;
          case 42: setFifth(input.readString()); break;
          case 50: setSixth(input.readString()); break;
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }
  }

  /**
   * The widest message here, with thirteen fields of int, string, nested FlagsMessage and ByteData
   * types. code is the one int written with b, sized with b_5 and read with readUInt32; rank,
   * level and score use a, a_6 and readInt32 instead.
   */
  public static final class LargeMessage extends ProtoMessage {

    // optional int code = 1;
    public boolean hasCode;
    public int code_ = 0;
    public boolean hasCode() { return hasCode; }
    public int getCode() { return code_; }
    public LargeMessage setCode(int value) { hasCode = true; code_ = value; return this; }

    // optional string title = 2;
    public boolean hasTitle;
    public String title_ = "";
    public boolean hasTitle() { return hasTitle; }
    public String getTitle() { return title_; }
    public LargeMessage setTitle(String value) { hasTitle = true; title_ = value; return this; }

    // optional string subtitle = 3;
    public boolean hasSubtitle;
    public String subtitle_ = "";
    public boolean hasSubtitle() { return hasSubtitle; }
    public String getSubtitle() { return subtitle_; }
    public LargeMessage setSubtitle(String value) { hasSubtitle = true; subtitle_ = value; return this; }

    // optional string summary = 4;
    public boolean hasSummary;
    public String summary_ = "";
    public boolean hasSummary() { return hasSummary; }
    public String getSummary() { return summary_; }
    public LargeMessage setSummary(String value) { hasSummary = true; summary_ = value; return this; }

    // optional int rank = 5;
    public boolean hasRank;
    public int rank_ = 0;
    public boolean hasRank() { return hasRank; }
    public int getRank() { return rank_; }
    public LargeMessage setRank(int value) { hasRank = true; rank_ = value; return this; }

    // optional string label = 6;
    public boolean hasLabel;
    public String label_ = "";
    public boolean hasLabel() { return hasLabel; }
    public String getLabel() { return label_; }
    public LargeMessage setLabel(String value) { hasLabel = true; label_ = value; return this; }

    // optional string note = 7;
    public boolean hasNote;
    public String note_ = "";
    public boolean hasNote() { return hasNote; }
    public String getNote() { return note_; }
    public LargeMessage setNote(String value) { hasNote = true; note_ = value; return this; }

    // optional string tail = 8;
    public boolean hasTail;
    public String tail_ = "";
    public boolean hasTail() { return hasTail; }
    public String getTail() { return tail_; }
    public LargeMessage setTail(String value) { hasTail = true; tail_ = value; return this; }

    // optional FlagsMessage details = 9;
    public boolean hasDetails;
    /**
     * null until set or parsed, as with the other nested fields; hasDetails guards every use in
     * writeTo and computeSize.
     */
    public FlagsMessage details_ = null;
    public boolean hasDetails() { return hasDetails; }
    public FlagsMessage getDetails() { return details_; }
    /**
     * A null argument throws before the flag is raised, so an existing details value survives the
     * failed call.
     */
    public LargeMessage setDetails(FlagsMessage value) { if (value == null) throw null; hasDetails = true; details_ = value; return this; }

    // optional int level = 10;
    public boolean hasLevel;
    public int level_ = 0;
    public boolean hasLevel() { return hasLevel; }
    public int getLevel() { return level_; }
    public LargeMessage setLevel(int value) { hasLevel = true; level_ = value; return this; }

    // optional ByteData payload = 11;
    public boolean hasPayload;
    /**
     * payload_ and kind_ both start as ByteData.EMPTY and are set, written and parsed
     * independently.
     */
    public ByteData payload_ = ByteData.EMPTY;
    public boolean hasPayload() { return hasPayload; }
    public ByteData getPayload() { return payload_; }
    public LargeMessage setPayload(ByteData value) { hasPayload = true; payload_ = value; return this; }

    // optional ByteData kind = 12;
    public boolean hasKind;
    public ByteData kind_ = ByteData.EMPTY;
    public boolean hasKind() { return hasKind; }
    public ByteData getKind() { return kind_; }
    public LargeMessage setKind(ByteData value) { hasKind = true; kind_ = value; return this; }

    // optional int score = 13;
    public boolean hasScore;
    public int score_ = 0;
    public boolean hasScore() { return hasScore; }
    public int getScore() { return score_; }
    public LargeMessage setScore(int value) { hasScore = true; score_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      // Field 1 goes through b while the other ints use a; this writer, b_5 in computeSize and
      // readUInt32 in mergeFrom must stay paired for code.
      if (hasCode()) output.b(1, getCode());
      if (hasTitle()) output.a(2, getTitle());
      if (hasSubtitle()) output.a(3, getSubtitle());
      if (hasSummary()) output.a(4, getSummary());
      if (hasRank()) output.a(5, getRank());
      if (hasLabel()) output.a(6, getLabel());
      if (hasNote()) output.a(7, getNote());
      if (hasTail()) output.a(8, getTail());
      // The nested details are written in field order between tail (8) and level (10).
      if (hasDetails()) output.a(9, getDetails());
      if (hasLevel()) output.a(10, getLevel());
      if (hasPayload()) output.a(11, getPayload());
      if (hasKind()) output.a(12, getKind());
      if (hasScore()) output.a(13, getScore());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      // b_5 here matches the b used for code in writeTo.
      if (hasCode()) size += com.xiaomi.push.c_2.b_5(1, getCode());
      if (hasTitle()) size += com.xiaomi.push.c_2.a_8(2, getTitle());
      if (hasSubtitle()) size += com.xiaomi.push.c_2.a_8(3, getSubtitle());
      if (hasSummary()) size += com.xiaomi.push.c_2.a_8(4, getSummary());
      if (hasRank()) size += com.xiaomi.push.c_2.a_6(5, getRank());
      if (hasLabel()) size += com.xiaomi.push.c_2.a_8(6, getLabel());
      if (hasNote()) size += com.xiaomi.push.c_2.a_8(7, getNote());
      if (hasTail()) size += com.xiaomi.push.c_2.a_8(8, getTail());
      if (hasDetails()) size += com.xiaomi.push.c_2.a_9(9, getDetails());
      if (hasLevel()) size += com.xiaomi.push.c_2.a_6(10, getLevel());
      if (hasPayload()) size += com.xiaomi.push.c_2.a_10(11, getPayload());
      if (hasKind()) size += com.xiaomi.push.c_2.a_10(12, getKind());
      if (hasScore()) size += com.xiaomi.push.c_2.a_6(13, getScore());
      cachedSize = size; return size;
    }

    @Override
    public LargeMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // 8 = (1 << 3) | 0. The value is read as unsigned 32-bit but stored in a Java int, so
          // inputs above Integer.MAX_VALUE come back negative from getCode.
          case 8: setCode(input.readUInt32()); break;
          case 18: setTitle(input.readString()); break;
          case 26: setSubtitle(input.readString()); break;
          case 34: setSummary(input.readString()); break;
          case 40: setRank(input.readInt32()); break;
          case 50: setLabel(input.readString()); break;
          case 58: setNote(input.readString()); break;
          case 66: setTail(input.readString()); break;
          // 74 = (9 << 3) | 2. Each occurrence builds a new FlagsMessage that replaces any earlier
          // details instead of merging with them.
          case 74: { FlagsMessage builder = new FlagsMessage(); input.readMessage(builder); setDetails(builder); break; }
          case 80: setLevel(input.readInt32()); break;
          // 90 = (11 << 3) | 2 and 98 = (12 << 3) | 2: both ByteData fields are length-delimited.
          case 90: setPayload(input.readByteData()); break;
          case 98: setKind(input.readByteData()); break;
          // 104 = (13 << 3) | 0, score as a varint.
          case 104: setScore(input.readInt32()); break;
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }
  }

  /**
   * The smallest int-and-string pair here: a varint at field 1 and a string at field 2.
   */
  public static final class IntStringMessage extends ProtoMessage {

    // optional int count = 1;
    public boolean hasCount;
    public int count_ = 0;
    public boolean hasCount() { return hasCount; }
    public int getCount() { return count_; }
    public IntStringMessage setCount(int value) { hasCount = true; count_ = value; return this; }

    // optional string label = 2;
    public boolean hasLabel;
    public String label_ = "";
    public boolean hasLabel() { return hasLabel; }
    public String getLabel() { return label_; }
    public IntStringMessage setLabel(String value) { hasLabel = true; label_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      // Count precedes label, matching the ascending field numbers.
      if (hasCount()) output.a(1, getCount());
      if (hasLabel()) output.a(2, getLabel());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      // One term per present field, in writeTo's order.
      if (hasCount()) size += com.xiaomi.push.c_2.a_6(1, getCount());
      if (hasLabel()) size += com.xiaomi.push.c_2.a_8(2, getLabel());
      cachedSize = size; return size;
    }

    @Override
    public IntStringMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // 8 and 18 are fields 1 and 2 with wire types 0 and 2.
          case 8: setCount(input.readInt32()); break;
          case 18: setLabel(input.readString()); break;
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    public static IntStringMessage parseFrom(byte[] data) { return (IntStringMessage) new IntStringMessage().mergeFromBytes(data); }
  }

  /**
   * Two strings followed by an embedded FlagsMessage at field 3.
   */
  public static final class StringNestedMessage extends ProtoMessage {

    // optional string title = 1;
    public boolean hasTitle;
    public String title_ = "";
    public boolean hasTitle() { return hasTitle; }
    public String getTitle() { return title_; }
    public StringNestedMessage setTitle(String value) { hasTitle = true; title_ = value; return this; }

    // optional string subtitle = 2;
    public boolean hasSubtitle;
    public String subtitle_ = "";
    public boolean hasSubtitle() { return hasSubtitle; }
    public String getSubtitle() { return subtitle_; }
    public StringNestedMessage setSubtitle(String value) { hasSubtitle = true; subtitle_ = value; return this; }

    // optional FlagsMessage details = 3;
    public boolean hasDetails;
    public FlagsMessage details_ = null;
    public boolean hasDetails() { return hasDetails; }
    public FlagsMessage getDetails() { return details_; }
    public StringNestedMessage setDetails(FlagsMessage value) { if (value == null) throw null; hasDetails = true; details_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      if (hasTitle()) output.a(1, getTitle());
      if (hasSubtitle()) output.a(2, getSubtitle());
      // Written last and only under hasDetails, so the null default never reaches the output.
      if (hasDetails()) output.a(3, getDetails());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      if (hasTitle()) size += com.xiaomi.push.c_2.a_8(1, getTitle());
      if (hasSubtitle()) size += com.xiaomi.push.c_2.a_8(2, getSubtitle());
      // The nested term uses a_9, as for the other FlagsMessage fields.
      if (hasDetails()) size += com.xiaomi.push.c_2.a_9(3, getDetails());
      cachedSize = size; return size;
    }

    @Override
    public StringNestedMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: setTitle(input.readString()); break;
          case 18: setSubtitle(input.readString()); break;
          // 26 = (3 << 3) | 2; a new FlagsMessage is built for each occurrence, so the last
          // details in the input wins.
          case 26: { FlagsMessage builder = new FlagsMessage(); input.readMessage(builder); setDetails(builder); break; }
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    public static StringNestedMessage parseFrom(byte[] data) { return (StringNestedMessage) new StringNestedMessage().mergeFromBytes(data); }
  }

  /**
   * Thirteen fields mixing ints, longs read as unsigned and strings. It is the only class here
   * with a clear method, and status_ is its one field with a non-zero default.
   */
  public static final class ExtendedMessage extends ProtoMessage {

    // optional int version = 1;
    public boolean hasVersion;
    public int version_ = 0;
    public boolean hasVersion() { return hasVersion; }
    public int getVersion() { return version_; }
    public ExtendedMessage setVersion(int value) { hasVersion = true; version_ = value; return this; }

    // optional long timestamp = 2;
    public boolean hasTimestamp;
    public long timestamp_ = 0L;
    public boolean hasTimestamp() { return hasTimestamp; }
    public long getTimestamp() { return timestamp_; }
    public ExtendedMessage setTimestamp(long value) { hasTimestamp = true; timestamp_ = value; return this; }

    // optional string host = 3;
    public boolean hasHost;
    public String host_ = "";
    public boolean hasHost() { return hasHost; }
    public String getHost() { return host_; }
    public ExtendedMessage setHost(String value) { hasHost = true; host_ = value; return this; }

    // optional string path = 4;
    public boolean hasPath;
    public String path_ = "";
    public boolean hasPath() { return hasPath; }
    public String getPath() { return path_; }
    public ExtendedMessage setPath(String value) { hasPath = true; path_ = value; return this; }

    // optional string agent = 5;
    public boolean hasAgent;
    public String agent_ = "";
    public boolean hasAgent() { return hasAgent; }
    public String getAgent() { return agent_; }
    public ExtendedMessage setAgent(String value) { hasAgent = true; agent_ = value; return this; }

    // optional string referer = 6;
    public boolean hasReferer;
    public String referer_ = "";
    public boolean hasReferer() { return hasReferer; }
    public String getReferer() { return referer_; }
    public ExtendedMessage setReferer(String value) { hasReferer = true; referer_ = value; return this; }

    // optional string query = 7;
    public boolean hasQuery;
    public String query_ = "";
    public boolean hasQuery() { return hasQuery; }
    public String getQuery() { return query_; }
    public ExtendedMessage setQuery(String value) { hasQuery = true; query_ = value; return this; }

    // optional int status = 8;
    public boolean hasStatus;
    /**
     * status_ starts at 1, so getStatus returns 1 when the field is absent; hasStatus, not the
     * value, shows whether it came from input or a setter.
     */
    public int status_ = 1;
    public boolean hasStatus() { return hasStatus; }
    public int getStatus() { return status_; }
    public ExtendedMessage setStatus(int value) { hasStatus = true; status_ = value; return this; }

    // optional int bytes_sent = 9;
    public boolean hasBytesSent;
    public int bytesSent_ = 0;
    public boolean hasBytesSent() { return hasBytesSent; }
    public int getBytesSent() { return bytesSent_; }
    public ExtendedMessage setBytesSent(int value) { hasBytesSent = true; bytesSent_ = value; return this; }

    // optional int duration = 10;
    public boolean hasDuration;
    public int duration_ = 0;
    public boolean hasDuration() { return hasDuration; }
    public int getDuration() { return duration_; }
    public ExtendedMessage setDuration(int value) { hasDuration = true; duration_ = value; return this; }

    // optional string cookie = 11;
    public boolean hasCookie;
    public String cookie_ = "";
    public boolean hasCookie() { return hasCookie; }
    public String getCookie() { return cookie_; }
    public ExtendedMessage setCookie(String value) { hasCookie = true; cookie_ = value; return this; }

    // optional long elapsed = 12;
    public boolean hasElapsed;
    public long elapsed_ = 0L;
    public boolean hasElapsed() { return hasElapsed; }
    public long getElapsed() { return elapsed_; }
    public ExtendedMessage setElapsed(long value) { hasElapsed = true; elapsed_ = value; return this; }

    // optional long timeout = 13;
    public boolean hasTimeout;
    public long timeout_ = 0L;
    public boolean hasTimeout() { return hasTimeout; }
    public long getTimeout() { return timeout_; }
    public ExtendedMessage setTimeout(long value) { hasTimeout = true; timeout_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      if (hasVersion()) output.a(1, getVersion());
      // timestamp, elapsed and timeout go through b, b_4 and readUInt64, while version, status,
      // bytesSent and duration use a, a_6 and readInt32; each field's three calls must stay
      // matched.
      if (hasTimestamp()) output.b(2, getTimestamp());
      if (hasHost()) output.a(3, getHost());
      if (hasPath()) output.a(4, getPath());
      if (hasAgent()) output.a(5, getAgent());
      if (hasReferer()) output.a(6, getReferer());
      if (hasQuery()) output.a(7, getQuery());
      if (hasStatus()) output.a(8, getStatus());
      if (hasBytesSent()) output.a(9, getBytesSent());
      if (hasDuration()) output.a(10, getDuration());
      if (hasCookie()) output.a(11, getCookie());
      if (hasElapsed()) output.b(12, getElapsed());
      if (hasTimeout()) output.b(13, getTimeout());
    }

    /**
     * -1 until computeSize runs; clearReferer does not reset it.
     */
    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      if (hasVersion()) size += com.xiaomi.push.c_2.a_6(1, getVersion());
      // The three long fields take b_4 terms, pairing with the b writes in writeTo.
      if (hasTimestamp()) size += com.xiaomi.push.c_2.b_4(2, getTimestamp());
      if (hasHost()) size += com.xiaomi.push.c_2.a_8(3, getHost());
      if (hasPath()) size += com.xiaomi.push.c_2.a_8(4, getPath());
      if (hasAgent()) size += com.xiaomi.push.c_2.a_8(5, getAgent());
      if (hasReferer()) size += com.xiaomi.push.c_2.a_8(6, getReferer());
      if (hasQuery()) size += com.xiaomi.push.c_2.a_8(7, getQuery());
      if (hasStatus()) size += com.xiaomi.push.c_2.a_6(8, getStatus());
      if (hasBytesSent()) size += com.xiaomi.push.c_2.a_6(9, getBytesSent());
      if (hasDuration()) size += com.xiaomi.push.c_2.a_6(10, getDuration());
      if (hasCookie()) size += com.xiaomi.push.c_2.a_8(11, getCookie());
      if (hasElapsed()) size += com.xiaomi.push.c_2.b_4(12, getElapsed());
      if (hasTimeout()) size += com.xiaomi.push.c_2.b_4(13, getTimeout());
      cachedSize = size; return size;
    }

    /**
     * Lowers the flag and restores the default together, so writeTo and computeSize then skip
     * field 6 and getReferer returns "". It returns this so calls can be chained.
     */
    public ExtendedMessage clearReferer() {
      hasReferer = false;
      referer_ = "";
      return this;
    }

    @Override
    public ExtendedMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 8: setVersion(input.readInt32()); break;
          // 16 = (2 << 3) | 0. readUInt64 fills a signed long, so values at or above 2^63 come
          // back negative.
          case 16: setTimestamp(input.readUInt64()); break;
          case 26: setHost(input.readString()); break;
          case 34: setPath(input.readString()); break;
          case 42: setAgent(input.readString()); break;
          case 50: setReferer(input.readString()); break;
          case 58: setQuery(input.readString()); break;
          // 64 = (8 << 3) | 0. A parsed status of 0 replaces the default 1 and raises hasStatus.
          case 64: setStatus(input.readInt32()); break;
          case 72: setBytesSent(input.readInt32()); break;
          case 80: setDuration(input.readInt32()); break;
          // 90 = (11 << 3) | 2 for the cookie string; 96 and 104 are fields 12 and 13 as varints.
          case 90: setCookie(input.readString()); break;
          case 96: setElapsed(input.readUInt64()); break;
          case 104: setTimeout(input.readUInt64()); break;
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }
  }

  /**
   * Used standalone and embedded in three other messages. Its field numbers are 1, 3, 4 and 5,
   * with no field 2, so a tag of 16 or 18 falls through to parseUnknownField.
   */
  public static final class FlagsMessage extends ProtoMessage {

    // optional bool enabled = 1;
    public boolean hasEnabled;
    public boolean enabled_ = false;
    public boolean hasEnabled() { return hasEnabled; }
    public boolean getEnabled() { return enabled_; }
    public FlagsMessage setEnabled(boolean value) { hasEnabled = true; enabled_ = value; return this; }

    // optional int level = 3;
    public boolean hasLevel;
    /**
     * level_, mode_ and weight_ all default to 0, so only their flags separate absent from zero.
     */
    public int level_ = 0;
    public boolean hasLevel() { return hasLevel; }
    public int getLevel() { return level_; }
    public FlagsMessage setLevel(int value) { hasLevel = true; level_ = value; return this; }

    // optional int mode = 4;
    public boolean hasMode;
    public int mode_ = 0;
    public boolean hasMode() { return hasMode; }
    public int getMode() { return mode_; }
    public FlagsMessage setMode(int value) { hasMode = true; mode_ = value; return this; }

    // optional int weight = 5;
    public boolean hasWeight;
    public int weight_ = 0;
    public boolean hasWeight() { return hasWeight; }
    public int getWeight() { return weight_; }
    public FlagsMessage setWeight(int value) { hasWeight = true; weight_ = value; return this; }

    @Override
    public void writeTo(com.xiaomi.push.c_2 output) throws java.io.IOException {
      if (hasEnabled()) output.a(1, getEnabled());
      // The field numbers written here skip 2, matching the tags read in mergeFrom.
      if (hasLevel()) output.a(3, getLevel());
      if (hasMode()) output.a(4, getMode());
      if (hasWeight()) output.a(5, getWeight());
    }

    public int cachedSize = -1;
    @Override
    public int getCachedSize() {
      if (cachedSize < 0) computeSize();
      return cachedSize;
    }

    @Override
    public int computeSize() {
      int size = 0;
      // The bool term comes first, then the three int terms, in writeTo's order.
      if (hasEnabled()) size += com.xiaomi.push.c_2.a_7(1, getEnabled());
      if (hasLevel()) size += com.xiaomi.push.c_2.a_6(3, getLevel());
      if (hasMode()) size += com.xiaomi.push.c_2.a_6(4, getMode());
      if (hasWeight()) size += com.xiaomi.push.c_2.a_6(5, getWeight());
      cachedSize = size; return size;
    }

    @Override
    public FlagsMessage mergeFrom(ProtoInput input) {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 8: setEnabled(input.readBool()); break;
          // 24 = (3 << 3) | 0, 32 = (4 << 3) | 0 and 40 = (5 << 3) | 0: the three ints are
          // varints.
          case 24: setLevel(input.readInt32()); break;
          case 32: setMode(input.readInt32()); break;
          case 40: setWeight(input.readInt32()); break;
          default: if (!parseUnknownField(input, tag)) return this; break;
        }
      }
    }

    /**
     * Builds a standalone FlagsMessage from bytes. The embedding classes instead fill their own
     * instance through input.readMessage inside mergeFrom.
     */
    public static FlagsMessage parseFrom(byte[] data) { return (FlagsMessage) new FlagsMessage().mergeFromBytes(data); }
  }
}
