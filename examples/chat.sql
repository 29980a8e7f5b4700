INSERT INTO TABLE_DARAJE (id, title, color) VALUES (0, 'تازه‌وارد', '9E9E9E'), (1, 'سرباز', 'CD7F32'), (2, 'سردار', 'FFD700');
INSERT INTO table_payam VALUES ('سلام به همه', '1', '10:00', '1', 'رضا', '0912', 'SN1', '5', '14', '', '1', '2', '2', '', '', '', '1', '3');
INSERT INTO table_payam VALUES ('سلام,خوش آمدی', '2', '10:01', '7', 'مریم', '0935', 'SN7', '0', '13', 'https://example.org', '0', '1', '1', '#FFFFFF', '#B3E5FC', '#000000', '2', '1');
INSERT INTO table_payam VALUES ('خداحافظ دوستان', '3', '10:02', '60', 'سارا', '0936', 'SN9', '0', '12', '', '0', '0', '0', 'aaaaaa', '', '', '3', '0');
